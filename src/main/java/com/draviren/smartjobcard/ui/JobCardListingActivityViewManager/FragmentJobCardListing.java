/*
 * Shows one tab of job cards: the section number given to newInstance decides whether in-progress
 * or completed cards are fetched from JobCardManager. The binding is inflated as early as
 * onCreate, and onCreateView reuses it, inflating anew only after onDestroyView has cleared it.
 * onCreate, onCreateView and onResume each call loadJobCards. That method fetches on a new thread,
 * then on the UI thread installs a fresh JobCardsRecyclerViewAdapter and hides the progress bar.
 * Tapping a real card sends it as JSON to ViewJobCardActivity.
 */
package com.draviren.smartjobcard.ui.JobCardListingActivityViewManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.smartjobcard.Manager.JobCardManager;
import com.draviren.smartjobcard.R;
import com.draviren.smartjobcard.data.model.JobCard;
import com.draviren.smartjobcard.databinding.FragmentJobCardBinding;
import com.draviren.smartjobcard.ui.ViewJobCardActivity;
import com.google.gson.Gson;

import java.util.List;

public class FragmentJobCardListing extends Fragment {

    /**
     * Bundle key under which newInstance stores the section number that onCreate reads back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    private PageViewModel pageViewModel;
    /**
     * Holds the inflated views. It is set in onCreate or onCreateView and cleared in
     * onDestroyView, and a null value is what makes onCreateView inflate again.
     */
    private FragmentJobCardBinding binding;

    private JobCardManager jobCardManager = new JobCardManager();
    private RecyclerView recyclerView;
    private TextView dynamicContent;
    private LinearLayoutManager recyclerViewLayoutManager;
    private Context context;
    private JobCardsRecyclerViewAdapter recyclerViewAdapter;

    /**
     * Section number, 1 unless the arguments say otherwise: 1 lists in-progress cards, 2 completed
     * ones, and loadJobCards does nothing for any other value.
     */
    private int index = 1;

    // This progress bar is for recycler view fragment - job cards
    private ProgressBar progressBar;

    /**
     * Use this instead of the constructor. The index goes into the arguments bundle so onCreate
     * can read it back; for example, newInstance(2) gives a completed-cards tab.
     */
    public static FragmentJobCardListing newInstance(int index) {
        FragmentJobCardListing fragment = new FragmentJobCardListing();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so each tab gets its own PageViewModel
        // holding its own index.
        pageViewModel = new ViewModelProvider(this).get(PageViewModel.class);
        index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        pageViewModel.setIndex(index);

        if (binding == null) {
            // Inflated here so the views exist for the fetch started below. The view pager only
            // serves as the parent for layout parameters; with attachToRoot false the root is not
            // added to it, and onCreateView returns it instead.
            binding = FragmentJobCardBinding.inflate(getActivity().getLayoutInflater(),
                    getActivity().findViewById(R.id.view_pager), false);
        }
        // Kept so the click listeners can build their intents from it.
        context = this.getContext();
        progressBar = binding.lodingJobsProgressBar;
        progressBar.setVisibility(View.VISIBLE);
        recyclerView = binding.jobCardsRecyclerView;
        // Tells the RecyclerView that its own size does not depend on the adapter contents.
        recyclerView.setHasFixedSize(true);
        // No adapter until the first fetch result installs one.
        recyclerView.setAdapter(null);
        // The fetch runs on a background thread, and its UI-thread callback is posted behind this
        // onCreate. So the layout manager set on the next lines is in place before the adapter is
        // attached, and that callback hides the progress bar.
        loadJobCards(index);
        recyclerViewLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // On a first creation the binding from onCreate is reused with its fields already set;
        // only after onDestroyView cleared it is a new one inflated.
        if(binding == null) {
            binding = FragmentJobCardBinding.inflate(inflater, container, false);
            // a view made again after onDestroyView gets the fields and a layout manager too
            progressBar = binding.lodingJobsProgressBar;
            recyclerView = binding.jobCardsRecyclerView;
            recyclerViewLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(recyclerViewLayoutManager);
        }
        View root = binding.getRoot();
        // Shown again for each new fetch; the fetch's UI-thread callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        loadJobCards(index);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding makes the next onCreateView inflate new views rather than return
        // the old root.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the tab resumes, for instance after returning from
        // ViewJobCardActivity. On a first display this is the third fetch, after onCreate and
        // onCreateView, and whichever callback runs last supplies the shown adapter.
        loadJobCards(index);
    }

    /**
     * Fetching happens off the main thread. The adapter and click listener are attached inside
     * runOnUiThread, because views may only be touched there. Each call replaces the previous
     * adapter. The activity is taken before the thread starts, as the fragment may be detached
     * by the time the cards arrive.
     */
    public void loadJobCards(int index) {
        // The index argument, not the field, picks the status. Only 1 and 2 start a fetch, so any
        // other value leaves the progress bar showing.
        FragmentActivity activity = getActivity();
        if (index == 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocking call, made here off the main thread. The list it returns is
                    // captured by the runnables below and read again on each click.
                    List<JobCard> jobCardsInProgress = jobCardManager.getJobCards("IN_PROGRESS");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A new adapter on each call, so rows from an earlier fetch are
                            // dropped once this one is set.
                            recyclerViewAdapter = new JobCardsRecyclerViewAdapter(jobCardsInProgress);
                            recyclerView.setAdapter(recyclerViewAdapter);
                            progressBar.setVisibility(View.GONE);
                            // Set in the same UI-thread task as setAdapter. Holders copy the
                            // listener in onCreateViewHolder, which runs in a later layout pass,
                            // so the listener is in place before any row exists.
                            recyclerViewAdapter.setOnItemClickListener(new JobCardsRecyclerViewAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // A row whose ref is "No jobs yet" opens nothing. Any other
                                    // row, e.g. position 0 of a two-card list, is turned into JSON
                                    // by Gson and passed under the key "jobCardContent".
                                    if(!jobCardsInProgress.get(position).getJobCardRef().equals("No jobs yet")) {
                                        Intent i = new Intent(context, ViewJobCardActivity.class);
                                        Gson g = new Gson();
                                        String jobCardJson  = g.toJson(jobCardsInProgress.get(position));
                                        i.putExtra("jobCardContent", jobCardJson);
                                        startActivity(i);
                                    }
                                }
                            });
                        }
                    });
                }
            }).start();
        } else if(index == 2) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Same flow as the in-progress branch, only with the COMPLETED status and its
                    // own captured list.
                    List<JobCard> jobCardsCompleted = jobCardManager.getJobCards("COMPLETED");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerViewAdapter = new JobCardsRecyclerViewAdapter(jobCardsCompleted);
                            recyclerView.setAdapter(recyclerViewAdapter);
                            progressBar.setVisibility(View.GONE);
                            recyclerViewAdapter.setOnItemClickListener(new JobCardsRecyclerViewAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // The same "No jobs yet" check and JSON hand-off as for
                                    // in-progress cards, reading from the completed list.
                                    if(!jobCardsCompleted.get(position).getJobCardRef().equals("No jobs yet")) {
                                        Intent i = new Intent(context, ViewJobCardActivity.class);
                                        Gson g = new Gson();
                                        String jobCardJson  = g.toJson(jobCardsCompleted.get(position));
                                        i.putExtra("jobCardContent", jobCardJson);
                                        startActivity(i);
                                    }
                                }
                            });
                        }
                    });
                }
            }).start();
        }
    }
}
