/*
 * Drives the Android app under Robolectric against the real server. Before each test, a TestServer
 * starts on its own in-memory database and the saved spinner choice is preset to position 3.
 * Screens reached from the main screen are opened from the Intents its buttons start. Waiting
 * works by sleeping and idling the main looper until a condition holds, so that work done off the
 * main thread can report back.
 */
package com.lorviza.worldcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import server.ClientConnectionUtils;
import server.TestServer;
import utils.Record;

/**
 * Runs the app from MainActivity against the real servlet, each test on a database of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorldCounterAppTest.ShadowDeviceDialogs.class)
public class WorldCounterAppTest {

	/** Shows a managed dialog as a device does: built before onPrepareDialog, not after. */
	@Implements(Activity.class)
	public static class ShadowDeviceDialogs extends ShadowActivity {
		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			return reflector(FrameworkDialogs.class, realActivity).showDialog(id, args);
		}
	}

	@ForType(Activity.class)
	interface FrameworkDialogs {
		@Direct
		boolean showDialog(int id, Bundle args);
	}

	/**
	 * Static because JUnit creates a new test instance for each test method. It counts the servers
	 * started so far to give each one a fresh database name.
	 */
	private static int databases;
	/**
	 * Names of every R.raw resource in reflection order. The spinner test expects the spinner to
	 * list them in this same order.
	 */
	private static final String[] COUNTRIES = countries();
	private TestServer server;
	private SharedPreferences prefs;

	private static String[] countries() {
		Field[] fields = R.raw.class.getFields();
		String[] names = new String[fields.length];
		for (int i = 0; i < fields.length; i++) {
			names[i] = fields[i].getName();
		}
		return names;
	}

	@Before
	public void startServer() throws Exception {
		// The post-increment gives the first test database app0 and the next app1, so records
		// stored by one test do not show up in another.
		server = new TestServer("app" + databases++);
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
		// commit writes synchronously, so the preset position 3 is stored before MainActivity
		// reads "flag".
		prefs.edit().putInt("flag", 3).commit();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	/**
	 * Polls up to 1000 times at 10 ms intervals, about ten seconds in all, and runs queued
	 * main-looper tasks between checks. The test fails if the condition still does not hold.
	 */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static MainActivity startMain() {
		// setup drives the activity from create through to visible. The extra idle then runs
		// anything that was posted during setup, such as the spinner's selection callback.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static Intent clickOnMainScreen(int button) {
		MainActivity main = startMain();
		main.findViewById(button).performClick();
		// Robolectric records started activities rather than launching them, so the caller builds
		// the next screen from the returned Intent.
		return shadowOf(main).getNextStartedActivity();
	}

	private static ActivityController<WorldCounterActivity> startCounter(int taps) {
		Intent intent = clickOnMainScreen(R.id.startCounter);
		// The chosen country travels as the "country" extra and must be the one preset at position
		// 3.
		assertEquals(COUNTRIES[3], intent.getStringExtra("country"));
		ActivityController<WorldCounterActivity> controller = Robolectric
				.buildActivity(WorldCounterActivity.class, intent).setup();
		for (int i = 0; i < taps; i++) {
			// Each click on the layout counts as one tap.
			controller.get().findViewById(R.id.RelativeLayout).performClick();
		}
		return controller;
	}

	/** Opens the records screen from the main screen and waits until its loading dialog is gone. */
	private static TableLayout openWorldRecords() throws InterruptedException {
		Intent intent = clickOnMainScreen(R.id.worldRecords);
		RecordsActivity activity = Robolectric.buildActivity(RecordsActivity.class, intent).setup().get();
		// Taken straight after setup, while the loading dialog is the latest one shown.
		Dialog loading = ShadowDialog.getLatestDialog();
		idleUntil(() -> !loading.isShowing());
		return (TableLayout) activity.findViewById(R.id.country_table);
	}

	private static AlertDialog saveDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Save Record", shadowOf(dialog).getTitle());
		return dialog;
	}

	/** Presses save on the counter and types the name into the save dialog that it shows. */
	private static AlertDialog saveDialogWithName(WorldCounterActivity counter, String name) {
		counter.findViewById(R.id.saveRecordButton).performClick();
		AlertDialog dialog = saveDialog();
		((EditText) dialog.findViewById(0)).setText(name);
		return dialog;
	}

	@Test
	public void mainScreenListsEveryCountryWithItsFlagAndKeepsTheChoice() {
		MainActivity main = startMain();
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);
		Spinner spinner = (Spinner) main.findViewById(R.id.spinner);
		// The spinner holds 200 items, and the loop checks each R.raw name against its position.
		assertEquals(200, spinner.getCount());
		for (int i = 0; i < COUNTRIES.length; i++) {
			assertEquals(COUNTRIES[i], spinner.getItemAtPosition(i));
		}
		assertEquals(3, spinner.getSelectedItemPosition());
		// The closed row comes from SpinnerCustomAdapter.getView, with the name in text1 and the
		// flag in country_icon.
		TextView name = (TextView) spinner.getSelectedView().findViewById(android.R.id.text1);
		assertEquals(COUNTRIES[3], name.getText().toString());
		ImageView flag = (ImageView) spinner.getSelectedView().findViewById(R.id.country_icon);
		assertNotNull(flag.getDrawable());

		// Choosing another country must save its position under "flag". Idling delivers the
		// selection callback before the check.
		spinner.setSelection(7);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, prefs.getInt("flag", 0));
	}

	@Test
	public void counterCountsEachTapFromZero() {
		WorldCounterActivity counter = startCounter(0).get();
		TextView number = (TextView) counter.findViewById(R.id.textView);
		// The count starts at zero and rises by exactly one per click: 1, 2, 3.
		assertEquals("0", number.getText().toString());
		for (int i = 1; i <= 3; i++) {
			counter.findViewById(R.id.RelativeLayout).performClick();
			assertEquals(i + "", number.getText().toString());
		}
	}

	@Test
	public void okSendsTheRecordAndClosesTheCounter() throws Exception {
		WorldCounterActivity counter = startCounter(4).get();
		AlertDialog dialog = saveDialogWithName(counter, "Alexandrina");
		// Pressing save also shows this toast, and its text is matched word for word.
		assertEquals("Make sure that you have Network connection, Otherwise your record won't br saved",
				ShadowToast.getTextOfLatestToast());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The counter finishing marks the end of the upload, after which the stored records are
		// read back through GET_RECORDS.
		idleUntil(counter::isFinishing);

		ArrayList<Record> records = TestServer.records();
		assertEquals(1, records.size());
		// "Alexandrina" has 11 characters, and the stored name is expected to be its first 10.
		assertEquals("Alexandrin", records.get(0).getName());
		assertEquals(COUNTRIES[3], records.get(0).getCountry());
		assertEquals(4, records.get(0).getScore());
	}

	@Test
	public void okAgainAfterComingBackWhileSendingSendsTheRecordOnce() throws Exception {
		ActivityController<WorldCounterActivity> controller = startCounter(5);
		WorldCounterActivity counter = controller.get();
		saveDialogWithName(counter, "Ann").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// OK has been pressed and the send may still be running. The pause and resume that follow
		// show the save dialog again, and a second OK must not store a second copy.
		shadowOf(Looper.getMainLooper()).idle();

		controller.pause().resume();
		saveDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleUntil(counter::isFinishing);
		ArrayList<Record> records = TestServer.records();
		assertEquals(1, records.size());
		assertEquals("Ann", records.get(0).getName());
	}

	@Test
	public void comingBackAsksAgainAndCancelClosesWithoutSending() throws Exception {
		ActivityController<WorldCounterActivity> controller = startCounter(2);
		WorldCounterActivity counter = controller.get();
		// Dismissing without pressing a button leaves the counter open. Resuming must show the
		// dialog again with its name field emptied.
		saveDialogWithName(counter, "Zed").dismiss();

		controller.pause().resume();
		AlertDialog dialog = saveDialog();
		assertEquals("", ((EditText) dialog.findViewById(0)).getText().toString());
		// Cancel finishes the counter and sends nothing.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(counter.isFinishing());
		assertEquals(0, TestServer.records().size());
	}

	@Test
	public void worldRecordsShowsAtMost26HighestFirst() throws Exception {
		// Scores 1 to 27, each from a different country. With 27 stored and at most 26 shown, N1
		// with score 1 must be left out.
		for (int score = 1; score <= 27; score++) {
			ClientConnectionUtils.sendObjectServer(new Record("N" + score, COUNTRIES[score], score, new Date()));
		}
		TableLayout table = openWorldRecords();
		assertEquals(26, table.getChildCount());
		// Row i holds rank i+1, a flag, a name and a score. Row 0 is rank 1 with N27 and 27, and
		// row 25 is rank 26 with N2 and 2.
		for (int i = 0; i < 26; i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			assertEquals(i + 1 + "", ((TextView) row.getChildAt(0)).getText().toString());
			assertNotNull(((ImageView) row.getChildAt(1)).getDrawable());
			assertEquals("N" + (27 - i), ((TextView) row.getChildAt(2)).getText().toString());
			assertEquals(27 - i + "", ((TextView) row.getChildAt(3)).getText().toString());
		}
	}

	@Test
	public void worldRecordsWithNoServerEndsWithAnEmptyTable() throws Exception {
		// With the server down, the loading dialog must still close, and no rows are added.
		server.stop();
		assertEquals(0, openWorldRecords().getChildCount());
	}
}
