/*
 * Counts taps on the screen for the country passed in by MainActivity and sends the final count as
 * a record to a server. Each tap on the layout reads the number shown in the text view, adds one
 * and writes it back, keeping m_Counter equal to the display. The save button, and any return to
 * the screen after onPause or onStop, shows a name dialog. Ok builds a Record from the name,
 * country, counter and current time and runs SendRecordTask once, while Cancel closes the screen.
 * The task blocks with a progress dialog, sends the record and closes the activity when done.
 */
package com.lorviza.worldcounter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

import server.ClientConnectionUtils;
import server.Message;

import utils.Record;

public class WorldCounterActivity extends Activity {
	private static final int SAVE_RECORD = 0;
	private static final int SAVE_FAILED=1;
	/**
	 * This id is given to the name box so onPrepareDialog can find it inside the cached dialog.
	 */
	private static final int TEXT_ID = 0;
	private static final String TAG = "DialogActivity";

	private String m_Country;
	private Record m_Record;
	private long m_Counter;
	private SendRecordTask sendRecordTask;
	/**
	 * Set by onPause and onStop and never cleared, so after the first pause every resume shows the
	 * save prompt again.
	 */
	private boolean isStopped=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("onCreate");
		setContentView(R.layout.counter);
		m_Country = getIntent().getStringExtra("country");

		// Created once per activity; an AsyncTask can run only once, which is why the Ok handler
		// checks its status.
		sendRecordTask = new SendRecordTask();

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.RelativeLayout);
		final Button saveButton = (Button) findViewById(R.id.saveRecordButton);

		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView textView = (TextView) findViewById(R.id.textView);
				// The displayed text is the source of the count, so the text view must hold a
				// base-10 number before the first tap.
				m_Counter = Long.parseLong((String) textView.getText(), 10);
				m_Counter++;
				textView.setText(m_Counter + "");
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showMessage("Make sure that you have Network connection, Otherwise your record won't br saved");
				// showDialog creates the dialog through onCreateDialog the first time and reuses
				// it later, passing it through onPrepareDialog each time.
				showDialog(SAVE_RECORD);
				
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("onPause");
		isStopped=true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onResume");
		if(isStopped){
			showMessage("Make sure that you have Network connection, Otherwise your record won't br saved");
			showDialog(SAVE_RECORD);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop");
		isStopped=true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case SAVE_RECORD:
			dialog = createSaveDialog();
			break;
		default:
			dialog = null;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case SAVE_RECORD:
			EditText textBox = (EditText) dialog.findViewById(TEXT_ID);
			// Clears any name typed earlier, since the same dialog instance is shown again.
			textBox.setText("");
			break;
		}
	}

	private Dialog createSaveDialog(){
		AlertDialog.Builder builder;
		AlertDialog alertDialog;
		builder = new AlertDialog.Builder(this);
        builder.setTitle("Save Record");
        builder.setMessage("What is your name:");
        final EditText input = new EditText(this);
        InputFilter[] FilterArray = new InputFilter[1];
        // Limits the entered name to 10 characters.
        FilterArray[0] = new InputFilter.LengthFilter(10);
        input.setFilters(FilterArray);
        input.setId(TEXT_ID);
        builder.setView(input);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            String value = input.getText().toString();
            Log.d(TAG, "User name: " + value);
            // Ok on the dialog shown again while the first record is sending sends nothing more.
            if (sendRecordTask.getStatus() != AsyncTask.Status.PENDING) return;
            // The score is whatever m_Counter holds when Ok is pressed.
            m_Record=new Record(value, m_Country, m_Counter, new Date());
            sendRecordTask.execute();
            
          }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            // Canceled.
        	  WorldCounterActivity.this.finish();
          }
        });
        alertDialog=builder.create();
		return alertDialog;
	}
	
	private void showMessage(String message){
		Toast toast=Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 0);
		toast.show();
	}
	
	public class SendRecordTask extends AsyncTask<Void, Void, Void> {
		 

		private ProgressDialog progressDialog = new ProgressDialog(WorldCounterActivity.this);
		/**
		 * Stays RECORD_NOT_RECEIVED unless the server replies with an Integer; onPostExecute
		 * closes the screen whatever the value.
		 */
		Integer saveRecordResult=Message.RECORD_NOT_RECEIVED;
		@Override
		protected void onPreExecute() {
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Sending record...");
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				printRecord();
				Object o = ClientConnectionUtils.sendObjectServer(m_Record);
				saveRecordResult=(Integer) o;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();
			
			WorldCounterActivity.this.finish();
		}

		

		private void printRecord() {
			System.out.println("------------");
			System.out.println("Name:" + m_Record.getName());
			System.out.println("Country:" + m_Record.getCountry());
			System.out.println("Score:" + m_Record.getScore());
			System.out.println("Date:" + m_Record.getDate());
			System.out.println("------------");
		}
	}
	
}
