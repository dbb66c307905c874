/*
 * Tests the signature screen reached from the first card of the list's tab 1. The first test draws
 * a stroke with synthetic touch events, clears it, draws again and saves it under a name, then
 * expects the card's signature row to show that name and an image of the pad's width with dark
 * ink. The second seeds a signature and checks that Clear All keeps it on No and empties the list
 * on Yes. Native graphics mode is what lets the drawn pixels be read.
 */
package com.draviren.smartjobcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviren.smartjobcard.Manager.ImageUtil;
import com.draviren.smartjobcard.Manager.JobCardManager;
import com.draviren.smartjobcard.ui.ViewJobCardActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest extends StubBackendTestBase {

    private static SignatureActivity openPad() {
        ViewJobCardActivity card = ViewJobCardTest.openCard(1, 2, 0);
        card.findViewById(R.id.signBtn).performClick();
        SignatureActivity pad = opened(card, SignatureActivity.class);
        // The title ties the pad to card JC0001 of customer Acme Foods, the first of the two cards
        // on tab 1.
        assertEquals("Acme Foods --> Job No. JC0001", text(pad, R.id.jobCardSignatureReference));
        return pad;
    }

    private static void sign(SignaturePad pad) {
        long start = SystemClock.uptimeMillis();
        int[][] stroke = {{20, 40}, {60, 80}, {100, 60}, {140, 100}, {180, 70}, {220, 110}};
        for (int i = 0; i < stroke.length; i++) {
            // Of the six points, i=0 is ACTION_DOWN, i=5 is ACTION_UP and the four between are
            // ACTION_MOVE, each 30 ms after the last, so the gesture runs from start to start+150.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 30L, action, stroke[i][0], stroke[i][1], 0));
        }
    }

    /**
     * Checks every second pixel in both directions and counts one as ink only if its alpha is over
     * 128 and its red is under 128, so transparent and white pixels never qualify.
     */
    private static boolean hasInk(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (Color.red(bitmap.getPixel(x, y)) < 128 && Color.alpha(bitmap.getPixel(x, y)) > 128) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aSignatureIsSavedAndListedWithItsImage() {
        SignatureActivity screen = openPad();
        SignaturePad pad = screen.findViewById(R.id.signaturePad);
        sign(pad);
        assertFalse(pad.isEmpty());
        screen.findViewById(R.id.clearPadBtn).performClick();
        assertTrue(pad.isEmpty());

        sign(pad);
        ((EditText) screen.findViewById(R.id.signatoryName)).setText("Sipho Dlamini");
        screen.findViewById(R.id.addSignBtn).performClick();
        // The screen is expected to finish once the save is done; the toast is checked only after
        // that.
        waitUntil(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("Signature added successfully"));

        ViewJobCardActivity card = ViewJobCardTest.openCard(1, 2, 0);
        View signature = row(loaded(card.findViewById(R.id.signaturesLoaderRecyclerView), 1), 0);
        assertEquals("Name: Sipho Dlamini", text(signature, R.id.heading));
        Bitmap shown = ((BitmapDrawable) ((ImageView) signature.findViewById(R.id.avatar)).getDrawable()).getBitmap();
        // A width equal to the pad's shows the signature comes back at the size it was drawn.
        assertEquals(pad.getWidth(), shown.getWidth());
        assertTrue(hasInk(shown));
    }

    @Test
    public void deleteAllAsksFirstThenEmptiesTheList() {
        Bitmap ink = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        new JobCardManager().addJobCardSignature(RuntimeEnvironment.getApplication(), 1, "Sipho Dlamini", ImageUtil.convert(ink));
        SignatureActivity screen = openPad();
        RecyclerView list = screen.findViewById(R.id.signaturesRecyclerView);
        assertEquals("Name: Sipho Dlamini", text(row(loaded(list, 1), 0), R.id.heading));

        screen.findViewById(R.id.clearAllBtn).performClick();
        ViewJobCardTest.answer(DialogInterface.BUTTON_NEGATIVE);
        // Idling the looper after No lets any queued work run before the row is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Name: Sipho Dlamini", text(row(loaded(list, 1), 0), R.id.heading));

        screen.findViewById(R.id.clearAllBtn).performClick();
        ViewJobCardTest.answer(DialogInterface.BUTTON_POSITIVE);
        // After Yes the stub keeps no signatures for the card, and the list is expected to show
        // one row with the bare heading "Name: " rather than none.
        waitUntil(() -> "Name: ".equals(text(row(loaded(list, 1), 0), R.id.heading)));
        assertTrue(ShadowToast.showedToast("All signatures deleted"));
    }
}
