package com.draviren.smartjobcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.smartjobcard.data.model.User;
import com.draviren.smartjobcard.ui.AddJobCardActivity;
import com.draviren.smartjobcard.ui.JobCardListActivity;
import com.draviren.smartjobcard.ui.ViewJobCardActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobCardListTest extends StubBackendTestBase {

    /** The list of the tab whose FragmentJobCardListing has the given index (1 or 2). */
    static RecyclerView tab(JobCardListActivity list, int index) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("section_number") == index) {
                return f.getView().findViewById(R.id.jobCardsRecyclerView);
            }
        }
        throw new AssertionError("no tab " + index);
    }

    @Test
    public void bothTabsListTheUsersCardsByStatus() {
        loggedIn();
        JobCardListActivity list = Robolectric.buildActivity(JobCardListActivity.class).setup().get();
        TabLayout tabs = list.findViewById(R.id.tabs);
        assertEquals("In progress", tabs.getTabAt(0).getText().toString());
        assertEquals("Completed", tabs.getTabAt(1).getText().toString());

        RecyclerView inProgress = loaded(tab(list, 1), 2);
        assertEquals("Acme Foods", text(row(inProgress, 0), R.id.heading));
        assertEquals("Ref: JC0001", text(row(inProgress, 0), R.id.jobRef));
        assertEquals("Details: Repair", text(row(inProgress, 0), R.id.content));
        assertEquals("Ref: JC0002", text(row(inProgress, 1), R.id.jobRef));

        RecyclerView completed = loaded(tab(list, 2), 1);
        assertEquals("Ref: JC0003", text(row(completed, 0), R.id.jobRef));
    }

    @Test
    public void aUserWithoutCardsSeesNoJobsYetThatOpensNothing() {
        User.setUserId("2");
        JobCardListActivity list = Robolectric.buildActivity(JobCardListActivity.class).setup().get();
        waitUntil(() -> "Ref: No jobs yet".equals(text(row(loaded(tab(list, 1), 1), 0), R.id.jobRef)));

        row(loaded(tab(list, 1), 1), 0).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void tappingACardOpensItAndTheButtonOpensTheForm() {
        loggedIn();
        JobCardListActivity list = Robolectric.buildActivity(JobCardListActivity.class).setup().get();
        row(loaded(tab(list, 1), 2), 0).performClick();

        ViewJobCardActivity card = opened(list, ViewJobCardActivity.class);
        assertEquals("Client name & site: Acme Foods - Acme Head Office", text(card, R.id.customerName));
        assertEquals("JC0001", text(card, R.id.jobReferenceText));
        assertEquals("Job type: Repair", text(card, R.id.jobType));
        assertEquals("Engagement type: Contract", text(card, R.id.engType));
        assertEquals("Job date: 2026-12-01", text(card, R.id.jobDateDisp));
        assertEquals("Cold room too warm", text(card, R.id.customerCommenEdit));
        assertEquals("Compressor replaced", text(card, R.id.technicianCommentSign));

        list.findViewById(R.id.fab).performClick();
        opened(list, AddJobCardActivity.class);
    }
}
