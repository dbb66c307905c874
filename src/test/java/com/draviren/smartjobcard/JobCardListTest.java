/*
 * Tests the job card list screen under Robolectric against the stub back end. Static helpers find
 * a tab's fragment by its section_number argument and its RecyclerView, and other tests reuse
 * them. The tests cover five cases: both tabs' titles and rows by status, a page rebuilt after
 * detach and attach, teardown while a request is still pending, the placeholder for a user with no
 * cards, and opening a card and the add form.
 */
package com.draviren.smartjobcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class JobCardListTest extends StubBackendTestBase {

    /** The FragmentJobCardListing of the tab with the given index (1 or 2). */
    static Fragment fragment(JobCardListActivity list, int index) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Matching on the argument rather than the list order finds the page whatever order
            // the manager holds. Every fragment must have arguments, or this throws a
            // NullPointerException.
            if (f.getArguments().getInt("section_number") == index) {
                return f;
            }
        }
        throw new AssertionError("no tab " + index);
    }

    static RecyclerView tab(JobCardListActivity list, int index) {
        // getView is null until the fragment's view exists, so this only works once the activity
        // has been set up.
        return fragment(list, index).getView().findViewById(R.id.jobCardsRecyclerView);
    }

    @Test
    public void bothTabsListTheUsersCardsByStatus() {
        loggedIn();
        JobCardListActivity list = Robolectric.buildActivity(JobCardListActivity.class).setup().get();
        TabLayout tabs = list.findViewById(R.id.tabs);
        assertEquals("In progress", tabs.getTabAt(0).getText().toString());
        assertEquals("Completed", tabs.getTabAt(1).getText().toString());

        // The stub gives the logged-in user two in-progress cards, JC0001 and JC0002, and one
        // completed card, JC0003.
        RecyclerView inProgress = loaded(tab(list, 1), 2);
        assertEquals("Acme Foods", text(row(inProgress, 0), R.id.heading));
        assertEquals("Ref: JC0001", text(row(inProgress, 0), R.id.jobRef));
        assertEquals("Details: Repair", text(row(inProgress, 0), R.id.content));
        assertEquals("Ref: JC0002", text(row(inProgress, 1), R.id.jobRef));

        RecyclerView completed = loaded(tab(list, 2), 1);
        assertEquals("Ref: JC0003", text(row(completed, 0), R.id.jobRef));
    }

    @Test
    public void aTabWhoseViewIsMadeAgainListsTheCardsAgain() {
        loggedIn();
        JobCardListActivity list = Robolectric.buildActivity(JobCardListActivity.class).setup().get();
        loaded(tab(list, 1), 2);
        // what the pager's adapter does to a page that it drops and brings back
        FragmentManager manager = list.getSupportFragmentManager();
        Fragment page = fragment(list, 1);
        // Detach destroys the page's view and attach creates a new one, so the fresh RecyclerView
        // has to be filled again.
        manager.beginTransaction().detach(page).commitNow();
        manager.beginTransaction().attach(page).commitNow();

        assertEquals("Ref: JC0001", text(row(loaded(tab(list, 1), 2), 0), R.id.jobRef));
    }

    @Test
    public void leavingTheListBeforeTheCardsArriveCrashesNothing() throws Exception {
        loggedIn();
        CountDownLatch answer = new CountDownLatch(1);
        // The handler blocks every request until the latch opens, so the screen is torn down while
        // its load is still pending. It then answers with a JSON string body.
        replaceBackend(exchange -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = "\"NOT_FOUND\"".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Threads alive before the test are recorded so that only threads started during it are
        // waited for.
        Set<Thread> earlier = new HashSet<>(Thread.getAllStackTraces().keySet());
        // Exceptions thrown on background threads after teardown are collected here instead of
        // being lost, and the final assert requires none.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Robolectric.buildActivity(JobCardListActivity.class).setup().pause().stop().destroy();
            // Releasing the answer only after destroy makes the response arrive after the screen
            // is gone.
            answer.countDown();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (!earlier.contains(t) && !t.isDaemon()) {
                    // Each new non-daemon thread gets up to 15 seconds to finish handling the late
                    // response.
                    t.join(15000);
                }
            }
        } finally {
            // The previous handler is restored even if a join fails, so later tests keep the usual
            // behaviour.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aUserWithoutCardsSeesNoJobsYetThatOpensNothing() {
        // User id 2 has no cards in the stub, so the first tab shows a single placeholder row.
        User.setUserId("2");
        JobCardListActivity list = Robolectric.buildActivity(JobCardListActivity.class).setup().get();
        waitUntil(() -> "Ref: No jobs yet".equals(text(row(loaded(tab(list, 1), 1), 0), R.id.jobRef)));

        row(loaded(tab(list, 1), 1), 0).performClick();
        // Tapping the placeholder must start no activity.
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

        // fab is the floating button bound by ActivityJobCardBinding.
        list.findViewById(R.id.fab).performClick();
        opened(list, AddJobCardActivity.class);
    }
}
