/*
 * Lists the entries of one asset folder in a RecyclerView and records a choice. The folder path
 * comes in through the arguments set by newInstance; when the view is created, the folder is
 * listed through AssetManager, the saved position for that path is read from the shared
 * preferences file, and the adapter is built. Tapping a .json row stores its index under the
 * folder path and finishes the host activity. Tapping any other row is treated as a subfolder and
 * reported to the SelectListener with the joined path. The marker icon appears only on a .json row
 * whose index equals the saved position.
 */
package com.pelvinex.android.vdca.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvinex.android.vmcp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the asset entries under a path; choosing a .json file stores its position as the selection.
 */
public class OfflineConfigActivityFragment extends Fragment
{
    /**
     * Bundle key under which newInstance stores the folder path argument.
     */
    private static final String KEY_PATH = "path";
    /**
     * Set by setSelectListener from the host, or in onAttach from a context that implements
     * SelectListener.
     */
    private SelectListener selectListener = null;
    private RecyclerView recyclerView;
    private String path = null;
    /**
     * Index of the saved .json choice in the current list, or 0 when none is saved or the saved
     * index is out of range; the adapter reads it to place the marker.
     */
    private int selectedPos = 0;

    /**
     * The path travels in the arguments so the system can restore it when it recreates the
     * fragment through the no-argument constructor.
     */
    public static OfflineConfigActivityFragment newInstance(String path)
    {
        OfflineConfigActivityFragment f = new OfflineConfigActivityFragment();

        Bundle args = new Bundle();
        args.putString(KEY_PATH, path);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState
    )
    {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was made through newInstance; any other
        // construction fails here.
        path = getArguments().getString(KEY_PATH);
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A listener already given through setSelectListener takes priority over the host context.
        if (selectListener == null && context instanceof SelectListener)
        {
            selectListener = (SelectListener) context;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_offline_config, container, false);

        // Get a reference to the RecyclerView
        recyclerView = view.findViewById(R.id.contentList);

        // The list size does not change after the adapter is set, because a new adapter is built
        // each time the view is created.
        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // Use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        // This runs each time the view is created, including when the fragment comes back from the
        // back stack, so the saved choice is read again every time.
        loadFragmentData(getActivity().getAssets(), path);


        return view;
    }

    public void loadFragmentData(AssetManager assetManager, String path)
    {
        List<String> assetList = listAssets(assetManager, path);

        Context context = getContext();
        SharedPreferences preferences = context.getSharedPreferences(OfflineConfigActivity.SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // The key is the folder path itself, for example "offline" for the base list or
        // "offline/x" for a subfolder, so each folder keeps its own choice.
        selectedPos = preferences.getInt(path, 0);

        // A saved index can exceed the list if the assets changed; for example, a saved 5 with 3
        // entries falls back to 0. An empty list also gives 0, with no row to mark.
        if (selectedPos >= assetList.size())
        {
            selectedPos = 0;
        }

        // Set in the adapter
        recyclerView.setAdapter(new OfflineRecycleAdapter(getContext(), assetList));
    }


    /**
     * Returns the bare entry names in the folder, not full paths; an IOException or a null array
     * yields an empty list, which shows no rows.
     */
    private List<String> listAssets(AssetManager assetManager, String path)
    {
        List<String> assets = new ArrayList<>();
        String assetList[] = null;

        try
        {
            assetList = assetManager.list(path);
            if (assetList != null)
            {
                assets.addAll(Arrays.asList(assetList));
            }
        }
        catch (IOException e)
        {
        }

        return assets;
    }

    public void setSelectListener(SelectListener listener)
    {
        selectListener = listener;
    }


    /**
     * This is an inner class so that its binding and click code can read the fragment's
     * selectedPos, path and selectListener.
     */
    class OfflineRecycleAdapter extends RecyclerView.Adapter<OfflineRecycleAdapter.OfflineListViewHolder>
    {
        List<String> items;
        Context context;


        /**
         * Caches the file name text and the marker icon, so binding does no view lookups.
         */
        public class OfflineListViewHolder extends RecyclerView.ViewHolder
        {
            // each data item is just a string in this case
            public TextView mTextView;
            public ImageView mImageView;

            public OfflineListViewHolder(View v)
            {
                super(v);

                TextView textView = v.findViewById(R.id.fileName);
                ImageView imageView = v.findViewById(R.id.nextIcon);

                this.mTextView = textView;
                this.mImageView = imageView;
            }
        }



        // Provide a suitable constructor (depends on the kind of dataset)
        public OfflineRecycleAdapter(Context context, List<String> filenames)
        {
            // The list is kept by reference and indexed directly by position.
            items = filenames;
            this.context = context;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public OfflineListViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType)
        {
            // create a new view
            LayoutInflater inflater = (LayoutInflater) context
                                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because RecyclerView attaches the row itself.
            View v = inflater.inflate(R.layout.offline_listitem, parent, false);

            OfflineListViewHolder vh = new OfflineListViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(OfflineListViewHolder holder, int position)
        {
            // Uses the holder's current adapter position for both the row's content and its click
            // index.
            position = holder.getAdapterPosition();

            String name = items.get(position);
            holder.mTextView.setText(name);

            // Only .json rows can show the marker; other entries are folders and never show it.
            if (name.endsWith(".json"))
            {
                // For example, a saved position of 2 marks the third row, but only when that row
                // is a .json file.
                if (position == selectedPos)
                {
                    holder.mImageView.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.mImageView.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.mImageView.setVisibility(View.GONE);
            }
            // The click handler captures the index at bind time; rebinding the holder installs a
            // new handler with the new index.
            final int pos = position;
            final OfflineRecycleAdapter adapter = this;

            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String filename = items.get(pos);

                    if (filename.endsWith(".json"))
                    {
                        // Update the preferences
                        Context context = adapter.context;
                        SharedPreferences preferences = context.getSharedPreferences(OfflineConfigActivity.SHARED_PREF_NAME, Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = preferences.edit();

                        // Stores the row index, not the file name, under the folder path; apply
                        // writes in the background without blocking the click.
                        editor.putInt(path, pos);
                        editor.apply();

                        // Finishing the host activity closes every folder level on its back stack
                        // together.
                        getActivity().finish();
                    }
                    else if (path.isEmpty())
                    {
                        // An empty path means the asset root, so no leading slash is added;
                        // otherwise path "offline" and entry "demo" give "offline/demo".
                        selectListener.onListItemSelected(filename);
                    }
                    else
                    {
                        selectListener.onListItemSelected(path + "/" + filename);
                    }
                }
            });
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount()
        {
            return items.size();
        }
    }
}
