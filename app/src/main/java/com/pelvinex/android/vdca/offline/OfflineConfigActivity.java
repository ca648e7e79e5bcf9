/*
 * Lets the user browse folders of the app's bundled assets and pick a .json entry in one of them.
 * On start it shows a list fragment for the base path "offline" with no back-stack entry. Each
 * time a fragment reports a chosen folder through SelectListener, a new list fragment for that
 * path replaces it and is pushed onto the back stack, so Back returns up one level. The options
 * menu opens OfflineSettingsActivity, and SHARED_PREF_NAME names the preferences file the
 * fragments read and write.
 */
package com.pelvinex.android.vdca.offline;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvinex.android.vmcp.R;

public class OfflineConfigActivity extends AppCompatActivity implements SelectListener
{
    public static final String OFFLINE_SETTINGS_DELAY = "OFFLINE_SETTINGS_DELAY";
    /**
     * Private SharedPreferences file in which the list fragment stores, keyed by folder path, the
     * position of the chosen .json entry.
     */
    public static final String SHARED_PREF_NAME = "offlineSelection";
    private static final String BASE_PATH = "offline";


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_config);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Runs on every start and not only the first, so coming back from the settings screen replaces
     * whatever list was shown with the base list.
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        // Show the base fragment
        showFragment(BASE_PATH, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_offline_options, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_open_offline_settings)
        {
            // The settings screen opens on top of this activity, which stays in the task and runs
            // onStart again when the user returns.
            Intent intent = new Intent(this, OfflineSettingsActivity.class);
            startActivity(intent);

        }

        // The item is still passed to the superclass, so its default handling, such as the Up
        // button, keeps working.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemSelected(String path)
    {
        // Subfolder lists go on the back stack so Back goes to the parent folder's list instead of
        // leaving the activity.
        showFragment(path, true);
    }

    /**
     * The listener is set directly on the new fragment, so it is in place before the fragment is
     * attached; onAttach keeps it instead of replacing it.
     */
    private void showFragment(String path, boolean addToStack)
    {
        OfflineConfigActivityFragment fragment = OfflineConfigActivityFragment.newInstance(path);
        fragment.setSelectListener(this);
        loadFragment(fragment, addToStack, R.id.fragment_container);
    }

    public void loadFragment(Fragment fragment, boolean addToBackStack, int containerID)
    {
        // No transaction is started once the activity is finishing, because committing then would
        // have no screen to show.
        if (!isFinishing())
        {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(containerID, fragment);

            if (addToBackStack)
            {
                // Every entry gets the same name, the fragment's simple class name, since all
                // pushed fragments are of one class.
                ft.addToBackStack(fragment.getClass().getSimpleName());
            }
            else
            {
                // Marks the transaction so that a later addToBackStack call on it throws; the
                // replaced fragment cannot be restored with Back.
                ft.disallowAddToBackStack();
            }

            ft.commit();
        }
    }
}
