/*
 * Tracks one record's upload state, retry count and timestamped text history, and can be passed
 * through a Parcel. Callers move it through enqueue, sync, then success or fail. Each of these
 * transitions adds a history entry, and fail counts attempts until the record is given up as
 * FAILED.
 */
package com.elvonor.android.driver.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.Ignore;

import com.elvonor.android.driver.App;
import com.elvonor.android.driver.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.annotation.Nullable;

public class SyncData implements Parcelable
{

	/**
	 * Retry count at which the worker mails the history. The worker checks for equality, so the
	 * mail goes out once, on the fifth failed attempt.
	 */
	public final static int SEND_MAIL_WITH_FAILED_ATTEMPT = 5;

	/**
	 * When fail raises the count to this value, for example from 19 to 20, the state becomes
	 * FAILED instead of PENDING.
	 */
	private final static int MAX_RETRIES_BEFORE_SYNC_FAILURE = 20;

	public static final Parcelable.Creator<SyncData> CREATOR = new Creator<SyncData>()
	{
		@Override
		public SyncData createFromParcel(Parcel source)
		{
			return new SyncData(source);
		}

		@Override
		public SyncData[] newArray(int size)
		{
			return new SyncData[size];
		}
	};

	public enum SyncState
	{
		HOLD(0), PENDING(1), SYNCING(2), SYNCED(3), FAILED(4);
		int dbValue;

		SyncState(int db)
		{
			this.dbValue = db;
		}

		public int getDbValue()
		{
			return this.dbValue;
		}
	}

	private SyncState state = SyncState.HOLD;
	private int retryCount = 0;
	private String history = "";

	/**
	 * Room is told not to use this constructor. It starts in HOLD with zero retries and an empty
	 * history.
	 */
	@Ignore
	public SyncData()
	{
	}

	protected SyncData(Parcel source)
	{
		final int tmpState = source.readInt();
		// -1 stands for a null state, as written by writeToParcel; any other value is an ordinal.
		// The reads must keep the write order: state, retry count, history.
		this.state = tmpState == -1 ? null : SyncState.values()[tmpState];
		this.retryCount = source.readInt();
		this.history = source.readString();
	}

	public SyncData(SyncState state)
	{
		this.state = state;
	}

	public void enqueue()
	{
		this.enqueue(null);
	}

	public void enqueue(@Nullable String message)
	{
		if (TextUtils.isEmpty(message))
		{
			this.log("Enqueued");
		} else
		{
			this.log("Enqueued: " + message);
		}

		this.state = SyncState.PENDING;
	}

	public void sync()
	{
		this.log("Syncing");
		this.state = SyncState.SYNCING;
	}

	/**
	 * Logs the message and counts one failed attempt. Below the limit, a record already SYNCED
	 * keeps that state and any other state goes back to PENDING for another attempt.
	 */
	public void fail(final String message)
	{
		this.log(message);

		this.retryCount++;
		if (this.retryCount >= MAX_RETRIES_BEFORE_SYNC_FAILURE)
		{
			state = SyncState.FAILED;
		} else if(state != SyncState.SYNCED)
		{
			this.state = SyncState.PENDING;
		}

	}

	public void success()
	{
		this.log("Successfully synced");
		this.state = SyncState.SYNCED;
	}

	public void log(final String message)
	{
		SimpleDateFormat dataSdf = new SimpleDateFormat(App.getInstance()
				.getString(R.string.logging_date_format), Locale.GERMANY);
		Calendar dataCalendar = Calendar.getInstance();
		dataCalendar.setTimeInMillis(System.currentTimeMillis());
		String dateString = dataSdf.format(dataCalendar.getTime());

		// The newest entry goes first and is separated from older ones by a blank line, so the
		// oldest entry always sits after the last separator.
		history = dateString + " " + message
				+ (TextUtils.isEmpty(history) ? "" : "\n\n" + history);

		// safe 20k characters max = 20.000
		if (history.length() > 20_000)
		{
			// Cuts the text from the last separator on, so each call drops only the oldest entry.
			// A history of a single entry has no separator and is kept whole.
			int lastFullEntry = history.lastIndexOf("\n\n");

			if (lastFullEntry > 0)
			{
				this.history = this.history.substring(0, lastFullEntry);
			}
		}
	}

	public SyncState getState()
	{
		return state;
	}

	public void setState(SyncState state)
	{
		this.state = state;
	}

	public int getRetryCount()
	{
		return retryCount;
	}

	public void setRetryCount(int retryCount)
	{
		this.retryCount = retryCount;
	}

	public String getHistory()
	{
		return history;
	}

	public void setHistory(String history)
	{
		this.history = history;
	}

	@Override public int describeContents()
	{
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags)
	{
		// Writes the ordinal, which equals dbValue for every constant, or -1 for a null state.
		dest.writeInt(this.state == null ? -1 : this.state.ordinal());
		dest.writeInt(this.retryCount);
		dest.writeString(this.history);
	}
}
