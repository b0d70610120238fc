/*
 * Checks the society documents screen and the rules screen reached from it. A row tap shows a
 * dialog naming the download directory and writes the file under Pictures/sg, and the test
 * compares the contents. A second download goes on after the screen is left. The rules text is
 * shown, must have four lines, and is stored as society rule 1, with a link back to the documents
 * list.
 */
package com.bravito.fragment;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.bravito.AppTest;
import com.bravito.R;
import com.bravito.activities.MainActivity;
import com.bravito.db.DatabaseHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

public class SocietyDocumentTest extends AppTest {

    @Test
    public void documentIsDownloadedToPictures() throws Exception {
        // External storage is marked mounted so the public Pictures directory is usable for the
        // download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = signIn("ravi", "ravi123");
        View screen = openFromDrawer(main, "Society Documents", SocietyDocumentListFragment.class);
        ListView list = awaitRows(screen, R.id.fragment_society_doc_lv, 2);
        assertEquals("Society Bye-laws", text(row(list, 0), R.id.row_society_doc_for_title));
        assertEquals("2016-01-10", text(row(list, 0), R.id.row_society_doc_for_date));
        assertEquals("Documents will be downloaded to SDCard/Pictures/sg directory",
                dialogAfter(() -> list.performItemClick(null, 0, 0)));
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sg/byelaws.txt");
        String expected = "Bye-laws of Green Park Society.\n1. Every flat owner is a member.\n2. The committee is elected every two years.\n";
        // The length is polled before reading so that a partly written file is never compared; the
        // content is ASCII, so characters equal bytes.
        await(() -> file.length() == expected.length());
        assertEquals(expected, new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // A download goes on when the screen is left before it ends.
        withRepliesHeld(() -> {
            list.performItemClick(null, 1, 1);
            main.onBackPressed();
        });
        File minutes = new File(file.getParentFile(), "agm-minutes-2016.txt");
        String content = "Annual General Meeting, 25 September 2016.\nAccounts for 2015-16 approved.\n";
        await(() -> minutes.length() == content.length());
    }

    @Test
    public void rulesAreShownAndCached() {
        MainActivity main = signIn("ravi", "ravi123");
        View documents = openFromDrawer(main, "Society Documents", SocietyDocumentListFragment.class);
        documents.findViewById(R.id.fragment_society_document_text_for_rule).performClick();
        View rules = awaitScreen(main, SocietyRulesFragment.class);
        // The rules arrive by reply, so the text is polled until it begins with the first rule,
        // then split into four lines and matched against the cached copy.
        await(() -> text(rules, R.id.fragment_society_rule_text_for_description).startsWith("1. Visitors"));
        String rule = text(rules, R.id.fragment_society_rule_text_for_description);
        assertEquals(4, rule.split("\n").length);
        assertEquals(rule, new DatabaseHandler(main).getSocietyRule(1));
        rules.findViewById(R.id.fragment_society_rule_text_for_document).performClick();
        awaitScreen(main, SocietyDocumentListFragment.class);
    }
}
