/*
 * Shows the job card list: tabbed pages from a SectionsPagerAdapter in a ViewPager, a floating
 * button that opens AddJobCardActivity, and an options menu whose logout item signs the user out.
 * onCreate checks authorisation after setting the content and greets the user by the name stored
 * in User.
 */
package com.draviren.smartjobcard.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.draviren.smartjobcard.Manager.AuthenticationManager;
import com.draviren.smartjobcard.R;
import com.draviren.smartjobcard.data.model.User;
import com.draviren.smartjobcard.databinding.ActivityJobCardBinding;
import com.draviren.smartjobcard.ui.JobCardListingActivityViewManager.SectionsPagerAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class JobCardListActivity extends AppCompatActivity {
    private ActivityJobCardBinding binding;
    private AppBarLayout toolbar;
    private Context context;
    private AuthenticationManager authenticationManager = new AuthenticationManager();

    public JobCardListActivity() {
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The generated binding gives the pager, tabs and fab as fields; setContentView must use
        // its root so those fields refer to the views on screen.
        binding = ActivityJobCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        authenticationManager.authorise(context);

        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = binding.viewPager;
        TabLayout tabs = binding.tabs;
        FloatingActionButton fab = binding.fab;
        toolbar = findViewById(R.id.jobCardsListToolbar);

        viewPager.setAdapter(sectionsPagerAdapter);
        // Tabs take their titles and count from the pager's adapter, so the adapter is set first.
        tabs.setupWithViewPager(viewPager);

        // The full name comes from the static User field that LoginActivity sets after a
        // successful login.
        String userLoggedIn = "You re logged in as " + User.getFullName();
        Toast.makeText(context, userLoggedIn, Toast.LENGTH_SHORT).show();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addJobCard = new Intent(context, AddJobCardActivity.class);
                startActivity(addJobCard);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.nav_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.logoutOptionMenu:
                Toast.makeText(this, "You have been logged out", Toast.LENGTH_LONG).show();
                // Logout runs on a worker thread after the toast is shown; menu handling returns
                // without waiting for it.
                new Thread(new Runnable() {
                    public void run() {
                        authenticationManager.logOut(context);
                    }
                }).start();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Super is not called, so Back never finishes this screen; it starts another
     * JobCardListActivity on top instead.
     */
    @Override
    public void onBackPressed() {
        Intent jobCardActivity = new Intent(context, JobCardListActivity.class);
        startActivity(jobCardActivity);
    }
}
