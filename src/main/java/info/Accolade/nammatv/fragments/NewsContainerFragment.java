/*
 * Lists one news category's stored rows in a RecyclerView. The tab-name constructor maps the name
 * to a category and saves it in the arguments. onCreateView reads it back and queries DbHandler,
 * showing a no-data page when nothing is stored. RefreshDB swaps in new rows and rebuilds the list
 * for the same category.
 */
package info.Accolade.nammatv.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import info.Accolade.nammatv.R;
import info.Accolade.nammatv.adapters.RecyclerAdapter;
import info.Accolade.nammatv.db.DbHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsContainerFragment extends Fragment {
    String category;
    View view;
    DbHandler db;
    RecyclerView rv;
    RecyclerAdapter adapter;
    ArrayList<HashMap<String,String>> data = new ArrayList<>();
    ListView mListView;
    /**
     * Maps short tab names to stored category values, and any other name is used unchanged. A null
     * name throws on equals. The mapped value is kept in the arguments, from which a fragment that
     * the system recreates through the empty constructor takes it back.
     */
    public NewsContainerFragment() {
    }

    public NewsContainerFragment(String tabName){

        if(tabName.equals("national")){
            category = "national-news";
        }
        else if(tabName.equals("mumbai")){
            category = "mumbai-news";
        }
        else if (tabName.equals("video")){
            category = "video-news";
        }
        else if (tabName.equals("saudi arabia")){
            category = "saudi-arabia";
        }
        else if (tabName.equals("regional")){
            category = "regional-news";
        }
        else if (tabName.equals("gulf")){
            category = "gulf-news";
        }else{
            // Unmapped names pass through, so a tab called entertainment queries the category
            // entertainment.
            category = tabName;
        }
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        setArguments(arguments);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Relies on the arguments set by the tab-name constructor, since the category field alone
        // is not kept when the fragment is recreated.
        category = getArguments().getString("category");
        View view = inflater.inflate(R.layout.fragment_news_content,container,false);

        rv = (RecyclerView)view.findViewById(R.id.id_recycleview);
        LinearLayoutManager llm = new LinearLayoutManager(rv.getContext());
        rv.setLayoutManager(llm);

        DbHandler handler = new DbHandler(getActivity());
        data.clear();
        data = handler.getNews(category);
        // With zero rows, the no-data layout is returned instead of the list layout, so rv stays
        // in a view that is never shown and gets no adapter.
        if (data.size() == 0){
            view = inflater.inflate(R.layout.layout_errorpage_nodata,container,false);
        }
        else {
            adapter = new RecyclerAdapter(getActivity(), data, category);
            rv.setAdapter(adapter);
        }return view;
    }

    /**
     * Uses the same delete-then-insert replacement as News.RefreshDB, then queries this fragment's
     * category again and attaches a new adapter to rv, which redraws the list.
     */
    protected void RefreshDB(ArrayList<HashMap<String,String>> data) {
        db = new DbHandler(getActivity());
        db.deleteData();
        db.addData(data);

        this.data.clear();
        this.data = db.getNews(category);
        adapter = new RecyclerAdapter(getActivity(), this.data, category);
        adapter.notifyDataSetChanged();
        rv.setAdapter(adapter);
    }
}
