/*
 * Carries a video's URL, name and id, set once in the constructor and read back through the
 * getters.
 */
package info.Accolade.nammatv.utils;

public class VideoDetails {

    private String URL, videoName, videoId;

    public VideoDetails(String URL, String videoName, String videoId) {
        this.URL = URL;
        this.videoName = videoName;
        this.videoId = videoId;
    }

    public String getURL() {
        return URL;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoId() {
        return videoId;
    }
}
