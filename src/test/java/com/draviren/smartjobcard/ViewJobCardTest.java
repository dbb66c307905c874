/*
 * Opens job cards from the list's tabs against the stub back end and checks the detail screen.
 * Spare parts and a seeded signature are shown, sign-off with an end date and comments moves a
 * card to the completed tab where its actions are hidden, delete asks first, and getOtp succeeds
 * only for a known card and a non-empty phone. openCard and answer are shared with SignatureTest.
 */
package com.draviren.smartjobcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draviren.smartjobcard.Manager.ImageUtil;
import com.draviren.smartjobcard.Manager.JobCardManager;
import com.draviren.smartjobcard.data.model.ServerResponse;
import com.draviren.smartjobcard.ui.JobCardListActivity;
import com.draviren.smartjobcard.ui.ViewJobCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import android.app.DatePickerDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewJobCardTest extends StubBackendTestBase {

    /** Logs in, opens the list and taps the card at `position` of the tab with `index`. */
    static ViewJobCardActivity openCard(int index, int count, int position) {
        // User is set directly so the list loads user 1's cards without the login screen; count
        // must equal the tab's rows or loaded fails after waitUntil's 15 second limit.
        loggedIn();
        JobCardListActivity list = Robolectric.buildActivity(JobCardListActivity.class).setup().get();
        row(loaded(JobCardListTest.tab(list, index), count), position).performClick();
        return opened(list, ViewJobCardActivity.class);
    }

    /**
     * The latest dialog must be an AppCompat AlertDialog or the cast throws; button is
     * BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    @Test
    public void showsSparePartsAndSignatures() {
        // A solid blue 40x20 bitmap is stored for card 1 before the card opens, so the row's image
        // can be matched by its width of 40 and the colour of pixel (10, 10).
        Bitmap ink = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ink.eraseColor(Color.BLUE);
        new JobCardManager().addJobCardSignature(RuntimeEnvironment.getApplication(), 1, "Sipho Dlamini", ImageUtil.convert(ink));

        ViewJobCardActivity card = openCard(1, 2, 0);
        // Each part is expected as a "quantity x name" line ending in a newline, the last one
        // included.
        waitUntil(() -> "1 x Compressor\n2 x Filter\n".equals(text(card, R.id.partsList)));

        RecyclerView signatures = loaded(card.findViewById(R.id.signaturesLoaderRecyclerView), 1);
        View signature = row(signatures, 0);
        assertEquals("Name: Sipho Dlamini", text(signature, R.id.heading));
        // Only the start of the year is checked, as the stub stamps the current time as yyyy-MM-dd
        // HH:mm:ss.
        assertTrue(text(signature, R.id.dateSigned).startsWith("Date: 20"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) signature.findViewById(R.id.avatar)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(10, 10));
    }

    @Test
    public void signOffMovesTheCardToCompletedWhereItIsReadOnly() {
        ViewJobCardActivity card = openCard(1, 2, 0);
        card.findViewById(R.id.jobDateEnd).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 is December and the field must read
        // 2026-12-09.
        picker.updateDate(2026, 11, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "2026-12-09".equals(text(card, R.id.jobDateEnd)));
        ((EditText) card.findViewById(R.id.customerCommenEdit)).setText("Cold again");
        ((EditText) card.findViewById(R.id.technicianCommentSign)).setText("Gas refilled");

        // Confirming the OTP dialog is expected to sign the card off and return to the list, where
        // tab 1 then has one card and tab 2 two, with JC0001 first.
        card.findViewById(R.id.getOtpbtn).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        JobCardListActivity list = opened(card, JobCardListActivity.class);
        loaded(JobCardListTest.tab(list, 1), 1);
        RecyclerView completed = loaded(JobCardListTest.tab(list, 2), 2);
        assertEquals("Ref: JC0001", text(row(completed, 0), R.id.jobRef));

        row(completed, 0).performClick();
        ViewJobCardActivity done = opened(list, ViewJobCardActivity.class);
        assertEquals("Cold again", text(done, R.id.customerCommenEdit));
        assertEquals("Gas refilled", text(done, R.id.technicianCommentSign));
        assertEquals("2026-12-09", text(done, R.id.jobDateEnd));
        // A completed card must hide the OTP, sign and upload buttons as well as the delete menu
        // item.
        for (int id : new int[]{R.id.getOtpbtn, R.id.signBtn, R.id.uploadBtn}) {
            assertEquals(View.INVISIBLE, done.findViewById(id).getVisibility());
        }
        assertFalse(shadowOf(done).getOptionsMenu().findItem(R.id.removeJob).isVisible());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheCard() {
        // Position 1 is the second in-progress card; once it is gone tab 1 keeps only JC0001.
        ViewJobCardActivity card = openCard(1, 2, 1);
        assertTrue(shadowOf(card).getOptionsMenu().findItem(R.id.removeJob).isVisible());
        shadowOf(card).clickMenuItem(R.id.removeJob);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Idling the looper after No lets queued work run before checking that nothing was
        // started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(card).getNextStartedActivity());

        shadowOf(card).clickMenuItem(R.id.removeJob);
        answer(DialogInterface.BUTTON_POSITIVE);
        JobCardListActivity list = opened(card, JobCardListActivity.class);
        RecyclerView inProgress = loaded(JobCardListTest.tab(list, 1), 1);
        assertEquals("Ref: JC0001", text(row(inProgress, 0), R.id.jobRef));
    }

    @Test
    public void otpIsKeptForAKnownCardAndPhoneOnly() {
        JobCardManager manager = new JobCardManager();
        // The stub stores a six-digit code for card "1" and this phone and answers with this
        // message.
        ServerResponse sent = manager.getOtp(RuntimeEnvironment.getApplication(), "1", "0825550123");
        assertEquals("success", sent.getStatus());
        assertEquals("A one-time PIN was sent to 0825550123", sent.getMessage());

        assertEquals("error", manager.getOtp(RuntimeEnvironment.getApplication(), "1", "").getStatus());
        assertEquals("Job card not found", manager.getOtp(RuntimeEnvironment.getApplication(), "99", "0825550123").getMessage());
    }
}
