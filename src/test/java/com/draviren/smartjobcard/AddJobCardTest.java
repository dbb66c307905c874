/*
 * Drives the add job card form under Robolectric against the stub back end of StubBackendTestBase.
 * Because the lists fill asynchronously, the helpers wait for each spinner's adapter to reach an
 * expected item count and for a chosen item to appear in the spinner's selected view. The tests
 * check four cases: a full submission reaching the list and card screens, the site list following
 * the chosen customer, a submission made while sites reload, and refusal without a customer.
 */
package com.draviren.smartjobcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviren.smartjobcard.ui.AddJobCardActivity;
import com.draviren.smartjobcard.ui.JobCardListActivity;
import com.draviren.smartjobcard.ui.ViewJobCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddJobCardTest extends StubBackendTestBase {

    private AddJobCardActivity form;

    /**
     * Polls until the spinner has an adapter holding exactly count items, so a test can wait for a
     * list to be refilled to a known size.
     */
    private Spinner spinner(int id, int count) {
        Spinner spinner = form.findViewById(id);
        waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
        return spinner;
    }

    private void choose(Spinner spinner, int position, String shown) {
        // Selects without animation. The wait then confirms that the spinner's shown view carries
        // the expected text, which means the selection has been laid out.
        spinner.setSelection(position, false);
        waitUntil(() -> spinner.getSelectedView() != null
                && shown.equals(((TextView) spinner.getSelectedView()).getText().toString()));
    }

    private void openForm() {
        loggedIn();
        form = Robolectric.buildActivity(AddJobCardActivity.class).setup().get();
        // Waiting on the three initial list sizes ensures the form's first loads have finished
        // before a test touches it.
        spinner(R.id.customerSelection, 4);
        spinner(R.id.customerSiteSelection, 1);
        spinner(R.id.jobTypeSelection, 4);
    }

    @Test
    public void anAddedCardShowsUnderInProgressWithTheChosenValues() {
        openForm();
        choose(spinner(R.id.customerSelection, 4), 1, "Acme Foods");
        choose(spinner(R.id.customerSiteSelection, 3), 2, "Acme Warehouse");
        choose(spinner(R.id.jobTypeSelection, 4), 1, "Installation");
        choose(spinner(R.id.engagementTypeSelection, 3), 1, "Order");

        form.findViewById(R.id.jobDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March, and the field is expected to read
        // 2026-03-05.
        picker.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "2026-03-05".equals(text(form, R.id.jobDate)));

        ((EditText) form.findViewById(R.id.customerCommenEdit)).setText("Install a freezer");
        ((EditText) form.findViewById(R.id.technicianComment)).setText("Bring the ladder");
        // Clicking getOtpbtn submits the form; the test then expects the list screen to open.
        form.findViewById(R.id.getOtpbtn).performClick();

        JobCardListActivity list = opened(form, JobCardListActivity.class);
        assertTrue(ShadowToast.showedToast("Job card JC0004 added successfully"));
        // The stub already lists two in-progress cards, so the new JC0004 is the third row, at
        // position 2.
        RecyclerView inProgress = loaded(JobCardListTest.tab(list, 1), 3);
        assertEquals("Ref: JC0004", text(row(inProgress, 2), R.id.jobRef));
        assertEquals("Details: Installation", text(row(inProgress, 2), R.id.content));

        // Opening the new row checks that the chosen customer, site, engagement type, date and
        // both comments came back from the stub.
        row(inProgress, 2).performClick();
        ViewJobCardActivity card = opened(list, ViewJobCardActivity.class);
        assertEquals("Client name & site: Acme Foods - Acme Warehouse", text(card, R.id.customerName));
        assertEquals("Engagement type: Order", text(card, R.id.engType));
        assertEquals("Job date: 2026-03-05", text(card, R.id.jobDateDisp));
        assertEquals("Install a freezer", text(card, R.id.customerCommenEdit));
        assertEquals("Bring the ladder", text(card, R.id.technicianCommentSign));
    }

    @Test
    public void anotherCustomerListsOnlyItsOwnSites() {
        openForm();
        choose(spinner(R.id.customerSelection, 4), 1, "Acme Foods");
        // Waiting for 3 site items confirms that Acme Foods' sites loaded before the switch, so
        // the later count of 2 shows the list was replaced rather than appended to.
        spinner(R.id.customerSiteSelection, 3);
        choose(spinner(R.id.customerSelection, 4), 2, "Bay Logistics");
        assertEquals("Bay Depot", spinner(R.id.customerSiteSelection, 2).getItemAtPosition(1).toString());
    }

    @Test
    public void addingRightAfterAnotherCustomerSendsNoSiteOfTheLastOne() {
        openForm();
        choose(spinner(R.id.customerSelection, 4), 1, "Acme Foods");
        choose(spinner(R.id.customerSiteSelection, 3), 2, "Acme Warehouse");
        Spinner customers = spinner(R.id.customerSelection, 4);
        customers.setSelection(2, false);
        // what the spinner's next layout reports; Add is pressed before the new sites arrive
        customers.getOnItemSelectedListener().onItemSelected(customers, null, 2, 2);
        // The stub is expected to accept this submission. Per the test's name, the Acme Warehouse
        // site chosen for the previous customer must not be sent with Bay Logistics.
        form.findViewById(R.id.getOtpbtn).performClick();

        opened(form, JobCardListActivity.class);
        assertTrue(ShadowToast.showedToast("Job card JC0004 added successfully"));
    }

    @Test
    public void addingWithoutACustomerIsRefusedAndTheFormStays() {
        openForm();
        ((EditText) form.findViewById(R.id.customerCommenEdit)).setText("Kept");
        // No customer has been chosen since openForm, so this click tests the refusal path.
        form.findViewById(R.id.getOtpbtn).performClick();

        waitUntil(() -> "Please select a customer".equals(ShadowToast.getTextOfLatestToast()));
        // No started activity, a still-visible button and the kept comment together show that the
        // refusal left the form as it was.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(View.VISIBLE, form.findViewById(R.id.getOtpbtn).getVisibility());
        assertEquals("Kept", text(form, R.id.customerCommenEdit));
    }
}
