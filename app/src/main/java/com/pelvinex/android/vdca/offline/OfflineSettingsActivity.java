/*
 * Settings screen opened from the offline configuration menu. It reuses that screen's layout with
 * a toolbar and fragment container, and on every start it puts a new
 * OfflineSettingsActivityFragment into the container without a back-stack entry. loadFragment does
 * the same replace-and-commit steps as in OfflineConfigActivity.
 */
package com.pelvinex.android.vdca.offline;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvinex.android.vmcp.R;

public class OfflineSettingsActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_config);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // A new fragment is built on every start, so a settings fragment that was already showing
        // is replaced with a fresh one.
        OfflineSettingsActivityFragment fragment = new OfflineSettingsActivityFragment();
        loadFragment(fragment, false, R.id.fragment_container);
    }

    // Replaces the fragment passed into the method
    public void loadFragment(Fragment fragment, boolean addToBackStack, int containerID)
    {
        // Skips the transaction once the activity is finishing.
        if (!isFinishing())
        {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(containerID, fragment);

            if (addToBackStack)
            {
                ft.addToBackStack(fragment.getClass().getSimpleName());
            }
            else
            {
                ft.disallowAddToBackStack();
            }

            ft.commit();
        }
    }
}
