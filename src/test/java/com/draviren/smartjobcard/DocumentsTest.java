/*
 * Tests the document flow of a job card under Robolectric with native graphics, so bitmaps are
 * really encoded and decoded. One test follows the camera path. The upload button requests camera
 * permission and starts an image capture, and a cancelled result is delivered first. Then a photo
 * is written to the recorded path, and an OK result leads to an upload listed with its scaled
 * image. The other test adds a document straight through JobCardManager and deletes it through the
 * confirm dialog.
 */
package com.draviren.smartjobcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.draviren.smartjobcard.Manager.CameraManager;
import com.draviren.smartjobcard.Manager.ImageUtil;
import com.draviren.smartjobcard.Manager.JobCardManager;
import com.draviren.smartjobcard.ui.ViewJobCardActivity;
import com.draviren.smartjobcard.ui.ViewJobCardDocumentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentsTest extends StubBackendTestBase {

    /**
     * Opens the documents screen from the card's menu and checks its header before returning the
     * list view.
     */
    private static RecyclerView documents(ViewJobCardActivity card) {
        shadowOf(card).clickMenuItem(R.id.viewDocs);
        ViewJobCardDocumentsActivity docs = opened(card, ViewJobCardDocumentsActivity.class);
        assertEquals("Client name & site: Acme Foods - Acme Head Office", text(docs, R.id.customerName));
        return docs.findViewById(R.id.signaturesLoaderRecyclerView);
    }

    @Test
    public void aCapturedPhotoIsUploadedAndListedWithItsImage() throws Exception {
        ViewJobCardActivity card = ViewJobCardTest.openCard(1, 2, 0);
        card.findViewById(R.id.uploadBtn).performClick();

        assertTrue(Arrays.asList(shadowOf(card).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        ShadowActivity.IntentForResult capture = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // 1 is CameraManager.REQUEST_TAKE_PHOTO.
        assertEquals(1, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.draviren.smartjobcard.fileprovider", output.getAuthority());
        // The content URI's last segment is the temp file's name, so the recorded path must end
        // with it.
        assertTrue(CameraManager.mCurrentPhotoPath.endsWith(output.getLastPathSegment()));

        // The later success toast shows that a cancelled result leaves the recorded path usable
        // for the next result.
        shadowOf(card).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        // 1600x1200 is over BitmapCompressor's 1024-pixel side limit. Halving gives the 800x600
        // that the asserts expect.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(CameraManager.mCurrentPhotoPath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(card).receiveResult(capture.intent, Activity.RESULT_OK, null);
        waitUntil(() -> ShadowToast.showedToast("Document added successfully"));

        View document = row(loaded(documents(card), 1), 0);
        assertTrue(text(document, R.id.documentName).endsWith("_Job_card_doc"));
        Bitmap shown = ((BitmapDrawable) ((ImageView) document.findViewById(R.id.documentView)).getDrawable()).getBitmap();
        assertEquals(800, shown.getWidth());
        assertEquals(600, shown.getHeight());
        // The tolerance of 8 on the red channel allows for JPEG loss at quality 90.
        assertEquals(255, Color.red(shown.getPixel(400, 300)), 8);
    }

    @Test
    public void tappingADocumentAndYesDeletesIt() {
        Bitmap page = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        // Stores the document directly with a 30x40 bitmap as Base64 text, bypassing the camera.
        new JobCardManager().addJobCardDocument(RuntimeEnvironment.getApplication(), 1, "Delivery note", ImageUtil.convert(page));
        RecyclerView list = documents(ViewJobCardTest.openCard(1, 2, 0));
        View document = row(loaded(list, 1), 0);
        assertEquals("Name: Delivery note", text(document, R.id.documentName));

        document.performClick();
        ViewJobCardTest.answer(DialogInterface.BUTTON_POSITIVE);
        // After the delete, the list's one row reads just "Name: ", and the wait treats that as
        // the sign that the list reloaded.
        waitUntil(() -> "Name: ".equals(text(row(loaded(list, 1), 0), R.id.documentName)));
        assertTrue(ShadowToast.showedToast("Document deleted"));
    }
}
