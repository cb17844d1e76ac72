/*
 * Follows a saved resume from the editor's template button through the template gallery to
 * JianliPreviewActivity. It then checks the page the preview writes and loads, and the export and
 * share buttons behind the pay gate. templatesFromTheEditor and tapTheTemplate chain the screens:
 * each click queues an intent asynchronously, waitUntil waits for it, and startNext builds the
 * queued activity. Unlocking is seeded in preferences before the preview opens, through the export
 * product flag or stored VIP times. Export writes a PDF under the app's external "pdf" directory
 * and copies it into MediaStore Downloads; share sends it through a chooser.
 */
package com.lanbenia.jianli.jobs;

import static com.lanbenia.jianli.TestSupport.app;
import static com.lanbenia.jianli.TestSupport.click;
import static com.lanbenia.jianli.TestSupport.idle;
import static com.lanbenia.jianli.TestSupport.toast;
import static com.lanbenia.jianli.TestSupport.saveResume;
import static com.lanbenia.jianli.TestSupport.shownDialog;
import static com.lanbenia.jianli.TestSupport.start;
import static com.lanbenia.jianli.TestSupport.startNext;
import static com.lanbenia.jianli.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppServices;
import app.misc.MediaUtils;
import app.pay.config.UserPrefs;
import app.promo.PayDialog;

import com.lanbenia.jianli.R;
import com.lanbenia.jianli.data.model.TemplateInfo;
import com.lanbenia.jianli.ui.activity.EditJianliActivity;
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity;
import com.lanbenia.jianli.ui.activity.TemplatesActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Choosing a template from the editor, the preview, and the PDF export and share behind the unlock gate. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @Before
    public void clearStore() {
        // The utilcode store and the double-tap guard are static and outlive a test.
        AppServices.keyValueStore().clear();
        // A zero last-click time keeps a test's first click from being dropped as a double tap of
        // the previous test's click.
        MediaUtils.lastClickTime = 0;
    }

    /** Saves a resume of this name, opens it as its card in my resumes does and taps 选择模板. */
    private static TemplatesActivity templatesFromTheEditor(String name) {
        // The uuid "u1" is the one the editor intent names below.
        saveResume("u1", name, "Java 工程师", "张三", "13800138000", "");
        // These extras are the ones the resume card sends, so the editor loads the saved resume
        // rather than a blank one.
        Intent open = new Intent(app(), EditJianliActivity.class).putExtra("extra_type", 13).putExtra("extra_uuid", "u1");
        EditJianliActivity editor = start(EditJianliActivity.class, open);
        // Previews appear only after loading, and the template button needs the loaded resume.
        waitUntil("the editor loaded", () -> editor.getViewModel().getPreviews().getValue() != null);
        click(editor.binding.selectTemplate);
        waitUntil("the gallery started", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return startNext(TemplatesActivity.class);
    }

    private static JianliPreviewActivity tapTheTemplate(TemplatesActivity templates) {
        RecyclerView gallery = templates.findViewById(R.id.recycler_view);
        // The first card is template "t1", as the preview's extra_template shows.
        click(gallery.getChildAt(0));
        waitUntil("the preview started", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return startNext(JianliPreviewActivity.class);
    }

    /** The test's own purchase of the export product. */
    private static void buyTheExportProduct() {
        // Export and share read this flag in "pay_manager_pref" as the export product being
        // bought.
        app().getSharedPreferences("pay_manager_pref", 0).edit().putBoolean("ad_reward_export_or_share_resume", true).commit();
    }

    private static File pdfDir() {
        return app().getExternalFilesDir("pdf");
    }

    @Test
    public void chooseTemplateFromTheEditorPreviewsTheResumeInTheTappedTemplate() {
        TemplatesActivity templates = templatesFromTheEditor("求职简历");
        // The gallery opened from the editor shows its back button.
        assertEquals("the gallery can go back", android.view.View.VISIBLE, templates.findViewById(R.id.iv_back).getVisibility());
        String data = templates.getIntent().getStringExtra("extra_data");
        assertEquals("求职简历", templates.getIntent().getStringExtra("extra_jianli_name"));
        // The resume reaches the gallery as script text that begins "getJson(" and carries the
        // resume's fields.
        assertTrue(data, data.startsWith("getJson(") && data.contains("\"张三\"") && data.contains("Java 工程师"));

        JianliPreviewActivity preview = tapTheTemplate(templates);

        // The preview gets the same script text unchanged, along with the resume name.
        assertEquals(data, preview.getIntent().getStringExtra("extra_data"));
        assertEquals("求职简历", preview.getIntent().getStringExtra("extra_jianli_name"));
        // extra_template carries the tapped TemplateInfo as Gson JSON.
        assertEquals("t1", AppServices.getGson().fromJson(preview.getIntent().getStringExtra("extra_template"), TemplateInfo.class).getId());

        android.view.ViewGroup content = templates.findViewById(android.R.id.content);
        // The first child of the content view is the gallery's own fragment container, so no
        // second bar sits above it.
        assertEquals("one bar: the gallery's own", R.id.fragment_container, content.getChildAt(0).getId());
        click(templates.findViewById(R.id.iv_back));
        assertTrue("返回 closes the gallery", templates.isFinishing());
    }

    @Test
    public void previewWritesDataJsBesideTheTemplatePageAndLoadsIt() throws Exception {
        JianliPreviewActivity preview = tapTheTemplate(templatesFromTheEditor("求职简历"));

        // Each template is unpacked to external files under templates/<id>.
        File root = new File(app().getExternalFilesDir("templates"), "t1");
        // data.js holds exactly the extra_data text, so the page beside it loads the resume as
        // script.
        assertEquals(preview.getIntent().getStringExtra("extra_data"),
                new String(Files.readAllBytes(new File(root, "data.js").toPath()), StandardCharsets.UTF_8));
        assertTrue("the template page is copied out of the assets", new File(root, "index.html").isFile());
        String page = Uri.fromFile(new File(root, "index.html")).toString();
        WebView background = preview.binding.backgroundWv;
        // The background view loads the template's file URL first.
        assertEquals(page, shadowOf(background).getLastLoadedUrl());

        // The renderer's page callbacks (Robolectric's WebView loads nothing): the loading dialog shows
        // until the front view has loaded the same page.
        shadowOf(background).getWebViewClient().onPageStarted(background, page, null);
        // The loading dialog appears once the background page starts.
        assertTrue(preview.loadingDialog.isShowing());
        shadowOf(background).getWebViewClient().onPageFinished(background, page);
        WebView front = preview.binding.frontWv;
        // Only after the background page finishes does the front view load the same page.
        assertEquals(page, shadowOf(front).getLastLoadedUrl());
        shadowOf(front).getWebViewClient().onPageFinished(front, page);
        // The front view finishing its load closes the loading dialog.
        assertFalse(preview.loadingDialog.isShowing());
    }

    @Test
    public void exportAndShareShowThePayDialogAndDoNothingWhileUnpaid() {
        JianliPreviewActivity preview = tapTheTemplate(templatesFromTheEditor("求职简历"));

        // btnRight is the export button.
        click(preview.binding.btnRight);
        PayDialog pay = shownDialog(preview, PayDialog.class);
        assertNotNull("export is locked", pay);
        // Dismissing and idling clears this dialog, so the next lookup can only find one raised by
        // share.
        pay.dismiss();
        idle();
        click(preview.binding.share);
        assertNotNull("share is locked", shownDialog(preview, PayDialog.class));

        // Lets any queued work run first, so an export or share started in the background would be
        // caught.
        idle();
        File[] pdfs = pdfDir().listFiles();
        // listFiles returns null while the directory does not exist.
        assertTrue("no PDF written", pdfs == null || pdfs.length == 0);
        assertTrue("nothing copied to Downloads", shadowOf(app().getContentResolver()).getInsertStatements().isEmpty());
        assertNull("nothing shared", shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void paidExportWritesThePdfAndCopiesItToDownloads() throws Exception {
        buyTheExportProduct();
        // The two streams are registered under the URIs the shadow resolver gives its first and
        // second inserts, catching the bytes of each copy.
        ByteArrayOutputStream downloads = new ByteArrayOutputStream();
        ByteArrayOutputStream again = new ByteArrayOutputStream();
        shadowOf(app().getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), downloads);
        shadowOf(app().getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/2"), again);
        JianliPreviewActivity preview = tapTheTemplate(templatesFromTheEditor("求职简历"));

        click(preview.binding.btnRight);

        // The saved toast names the Downloads directory and appears only after the copy.
        String saved = preview.getString(R.string.download_success, Environment.DIRECTORY_DOWNLOADS);
        waitUntil("the saved toast", () -> saved.equals(toast()));
        File pdf = new File(pdfDir(), "求职简历.pdf");
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        // A PDF file begins with the ASCII header "%PDF-".
        assertTrue("a PDF named after the resume", new String(bytes, StandardCharsets.US_ASCII).startsWith("%PDF-"));
        // The Downloads copy is byte for byte the written file.
        assertArrayEquals(bytes, downloads.toByteArray());
        ShadowContentResolver.InsertStatement insert = shadowOf(app().getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("求职简历.pdf", insert.getContentValues().getAsString(MediaStore.Downloads.DISPLAY_NAME));
        assertEquals("application/pdf", insert.getContentValues().getAsString(MediaStore.Downloads.MIME_TYPE));

        // A second export copies the PDF already written.
        click(preview.binding.btnRight);
        // The second toast marks the second copy done.
        waitUntil("the second copy and its toast", () -> ShadowToast.shownToastCount() == 2);
        assertArrayEquals(bytes, again.toByteArray());
    }

    @Test
    public void aResumeNameThatCannotNameAFileExportsUnderTheTime() {
        buyTheExportProduct();
        // A slash cannot be part of a file name, so this name cannot be used as the PDF's name.
        JianliPreviewActivity preview = tapTheTemplate(templatesFromTheEditor("前端/后端"));

        click(preview.binding.btnRight);

        // The saved toast ends the copy, so that none of it runs on into the next test.
        String saved = preview.getString(R.string.download_success, Environment.DIRECTORY_DOWNLOADS);
        waitUntil("the PDF copied", () -> saved.equals(toast()));
        File[] pdfs = pdfDir().listFiles();
        assertEquals(1, pdfs.length);
        // The name falls back to digits only, from the time.
        assertTrue(pdfs[0].getName(), pdfs[0].getName().matches("\\d+\\.pdf"));
        assertEquals(pdfs[0].getName(), shadowOf(app().getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Downloads.DISPLAY_NAME));
    }

    @Test
    public void paidShareSendsThePdfThroughAChooser() {
        // The test's own valid VIP: expiry far beyond the server time it stored.
        UserPrefs.writeLong(app(), "key_server_time", 0);
        UserPrefs.writeLong(app(), "key_elapsed_realtime", 0);
        // Share unlocks through this stored VIP state alone; the export product flag stays unset
        // in this test.
        UserPrefs.writeLong(app(), "key_expire_time", 4102444800000L);
        JianliPreviewActivity preview = tapTheTemplate(templatesFromTheEditor("求职简历"));

        click(preview.binding.share);

        waitUntil("the share chooser", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The PDF goes out as a content URI from the app's utilcode file provider, not as a file
        // path.
        assertEquals("com.lanbenia.jianli.utilcode.fileprovider", stream.getAuthority());
        assertTrue(stream.toString(), stream.getPath().endsWith(".pdf"));
        // Share writes the PDF under the resume's name, just as export does.
        assertTrue("the shared PDF is written", new File(pdfDir(), "求职简历.pdf").length() > 0);
    }
}
