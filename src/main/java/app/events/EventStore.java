/*
 * Holds three untyped objects that each callback method casts to its own types, so the
 * constructor's argument order must match the method that will run. apply stores one transport
 * event in SQLite and returns the new event id, or -1 when the database is full. Before inserting,
 * it reuses or inserts the row for the event's transport context, and after the event row it adds
 * chunk rows for oversized payloads and one row per metadata entry. execute copies a parsed tab
 * sheet into a Realm Profile, and accept logs that a file will not be retried.
 */
package app.events;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import store.DatabaseQueries;
import store.StoreConfig;

import io.realm.Realm;
import io.realm.RealmList;
import io.sentry.SentryLevel;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import model.Category;
import model.Group2;
import model.Label;
import model.Profile;

import app.tabs.model.IntroModel;
import app.tabs.model.IntroTabsModel;
import app.tabs.model.LineModel;
import app.tabs.model.LyricsModel;
import app.tabs.model.TabsModel;

import mapping.ContextExtensions;

import runtime.Intrinsics;

import text.Strings;

import datatransport.TransportContext;
import datatransport.TransportEvent;

import schema.CursorSchema;

public final class EventStore
		implements Realm.Transaction, DatabaseQueries.Function, io.sentry.util.b_2.a_2, io.sentry.android.core.a_2.a_3 {
	/**
	 * Cast per method: the logger holder in accept, the database helper in apply, the tab data in
	 * execute.
	 */
	public final java.lang.Object payload;
	/**
	 * The Throwable in accept, the TransportEvent in apply, the Realm that receives new objects in
	 * execute.
	 */
	public final java.lang.Object context;
	/**
	 * The File in accept, the TransportContext in apply, and in execute the existing Profile, or
	 * null to have one created.
	 */
	public final java.lang.Object target;
	public EventStore(Object o, Object o2, Object o3) {
		this.payload = o;
		this.context = o2;
		this.target = o3;
	}
	@Override
	public final void accept(Object r) {
		io.sentry.p_2 sendEnvelope;
		sendEnvelope = (io.sentry.p_2) this.payload;
		Throwable logError;
		logError = (Throwable) this.context;
		File marker;
		marker = (File) this.target;
		io.sentry.hints.j_2 websocket;
		websocket = (io.sentry.hints.j_2) r;
		sendEnvelope.getClass();
		websocket.c(false);
		SentryLevel sentryLevel;
		sentryLevel = SentryLevel.INFO;
		Object[] objArray;
		objArray = new Object[1];
		objArray[0] = marker.getAbsolutePath();
		sendEnvelope.e.b(sentryLevel, logError, "File '%s' won't retry.", objArray);
	}

	@Override
	public Object apply(Object obj) {
		DatabaseQueries dbHelper;
		dbHelper = (DatabaseQueries) payload;
		TransportEvent event;
		event = (TransportEvent) context;
		TransportContext backendName;
		backendName = (TransportContext) target;
		SQLiteDatabase db;
		db = (SQLiteDatabase) obj;
		StoreConfig flags;
		CursorSchema PRAGMAS;
		PRAGMAS = DatabaseQueries.SCHEMA;
		long maxFileSizeBytes;
		// This holds the page count; the size in bytes is page_count times page_size, e.g. 1000
		// pages of 4096 bytes gives 4,096,000.
		maxFileSizeBytes = dbHelper.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
		long encodedAppId;
		encodedAppId = dbHelper.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * maxFileSizeBytes;
		flags = dbHelper.config;
		long purgeReadLimit;
		purgeReadLimit = flags.getMaxStorageBytes();
		// At or above the limit nothing is written: one dropped event is recorded as CACHE_FULL
		// and -1 is returned, so callers must treat -1 as not stored.
		if (encodedAppId >= purgeReadLimit) {
			dbHelper.recordDroppedEvents(1L, metrics.DroppedEvent.Reason.CACHE_FULL, event.getTransportName());
			return Long.valueOf(-1L);
		}
		Long llbackendId;
		llbackendId = DatabaseQueries.getTransportContextId(db, backendName);
		long backendId;
		// An existing transport context row is reused; otherwise a row is inserted with
		// next_request_ms 0 and its new row id becomes context_id.
		if (llbackendId != null) {
			backendId = llbackendId.longValue();
		} else {
			ContentValues contentValues;
			contentValues = new ContentValues();
			contentValues.put("backend_name", backendName.getBackendName());
			contentValues.put("priority", Integer.valueOf(priority.PriorityMapping.toValue(backendName.getPriority())));
			contentValues.put("next_request_ms", 0);
			// Extras are optional and stored as Base64 text with default flags; when they are null
			// the column is left out.
			if (null != backendName.getExtras()) {
				contentValues.put("extras", Base64.encodeToString(backendName.getExtras(), 0));
			}
			backendId = db.insert("transport_contexts", null, contentValues);
		}
		int max;
		max = flags.getMaxBlobBytes();
		byte[] ab;
		ab = event.getEncodedPayload().bytes;
		boolean fitCrashPayloadOnRetry;
		fitCrashPayloadOnRetry = false;
		// A payload exactly max bytes long still stays inline; only longer ones go to
		// event_payloads and leave an empty inline payload.
		if (ab.length <= max) {
			fitCrashPayloadOnRetry = true;
		}

		ContentValues values;
		values = new ContentValues();
		values.put("context_id", backendId);
		values.put("transport_name", event.getTransportName());
		values.put("timestamp_ms", event.getEventMillis());
		values.put("uptime_ms", event.getUptimeMillis());
		values.put("payload_encoding", event.getEncodedPayload().encoding.name);
		values.put("code", event.getCode());
		values.put("num_attempts", 0);
		values.put("inline", fitCrashPayloadOnRetry);
		values.put("payload", fitCrashPayloadOnRetry ? ab : new byte[0]);
		long insertedRowId;
		insertedRowId = db.insert("events", null, values);

		// Payloads above the blob limit are stored in numbered chunks.
		if (!fitCrashPayloadOnRetry) {
			int numberOfParts;
			// Example: 2500 bytes with max 1000 gives ceil(2.5) = 3 chunks covering [0,1000),
			// [1000,2000) and [2000,2500), numbered 1 to 3 so they can be rejoined in order.
			numberOfParts = (int) Math.ceil(((double) ab.length) / ((double) max));
			for (int i = 1; i <= numberOfParts; i++) {
				byte[] chunk;
				chunk = Arrays.copyOfRange(ab, (i - 1) * max, Math.min(i * max, ab.length));
				ContentValues eventPayloadValues;

				eventPayloadValues = new ContentValues();
				eventPayloadValues.put("event_id", insertedRowId);
				eventPayloadValues.put("sequence_num", i);
				eventPayloadValues.put("bytes", chunk);
				db.insert("event_payloads", null, eventPayloadValues);
			}
		}
		// Each metadata entry becomes one event_metadata row keyed by the new event id; an empty
		// map adds none.
		for (Map.Entry<String, String> entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
			ContentValues eventMetadataValues;

			eventMetadataValues = new ContentValues();
			eventMetadataValues.put("event_id", insertedRowId);
			eventMetadataValues.put("name", entry.getKey());
			eventMetadataValues.put("value", entry.getValue());
			db.insert("event_metadata", null, eventMetadataValues);
		}
		return Long.valueOf(insertedRowId);
	}

	@Override
	public final void execute(Realm realmDB) {
		TabsModel data;
		data = (TabsModel) payload;
		Realm realmD;
		realmD = (Realm) context;
		Profile profileEntity;
		profileEntity = (Profile) target;
		Intrinsics.checkNotNullParameter(data, "$data");
		Intrinsics.checkNotNullExpressionValue(realmD, "realmDB");
		boolean shouldCreateProfile;
		shouldCreateProfile = (profileEntity == null);
		Group2 group;
		group = null;
		// A missing profile is created first, so the setters below never run on null.
		if (shouldCreateProfile) {
			profileEntity = realmD.createObject(Profile.class);
		}
		// Items and categories get fresh lists, so content from an earlier import is replaced
		// rather than merged.
		profileEntity.setItems(new RealmList<>());
		profileEntity.setCategories(new RealmList<>());
		profileEntity.setId(data.tabId);
		java.lang.String composerName;
		composerName = data.composer;
		if (composerName != null) {
			composerName = Strings.normalize(composerName);
		} else {
			composerName = null;
		}
		profileEntity.setName(composerName);
		profileEntity.setDescription(data.key);
		java.lang.Integer not;
		not = data.capo;
		// A missing capo is stored as 0.
		profileEntity.setCapo(not != null ? not.intValue() : 0);
		profileEntity.setLevel(data.version);
		// A stored profile keeps its sort order and limit; a new one gets the defaults.
		profileEntity.setSortOrder(!shouldCreateProfile ? profileEntity.getSortOrder() : 0);
		IntroModel intro;
		intro = data.intro;
		// Without an intro the group is set to null, clearing any group the profile had; with one,
		// each intro tab becomes a label and repeat becomes the count.
		if (intro != null) {
			group = realmD.createObject(Group2.class);
			Iterator it = intro.tabs.iterator();
			while (it.hasNext()) {
				group.getLabels().add(ContextExtensions.toLabel((IntroTabsModel) it.next(), realmD));
			}
			group.setCount(intro.repeat);
		}
		profileEntity.setGroup(group);
		profileEntity.setLimit(!shouldCreateProfile ? profileEntity.getLimit() : 150);
		java.util.List<IntroTabsModel> countChart = data.round;
		// Each round entry is converted to a Label and appended to items in list order.
		if (countChart != null) {
			for (IntroTabsModel other : countChart) {
				RealmList<Label> recordSet = profileEntity.getItems();
				recordSet.add(ContextExtensions.toLabel(other, realmD));
			}
		}
		java.util.List<LyricsModel> dateTo = data.body;
		if (dateTo != null) {
			// Each body section becomes a Category whose labels hold its normalized lines; a null
			// lyrics list leaves that category with no labels.
			for (LyricsModel value : dateTo) {
				RealmList<Category> analyticView = profileEntity.getCategories();
				Category event = realmD.createObject(Category.class);
				List<LineModel> pendingAttemptStatus = value.lyrics;
				if (pendingAttemptStatus != null) {
					for (LineModel line : pendingAttemptStatus) {
						RealmList<Label> date = event.getLabels();
						Intrinsics.checkNotNullParameter(line, "<this>");
						Label result = realmD.createObject(Label.class);
						java.lang.String taskCaller = line.line;
						if (taskCaller != null) {
							taskCaller = Strings.normalize(taskCaller);
						} else {
							taskCaller = null;
						}
						result.setName(taskCaller);
						date.add(result);
					}

				}
				java.lang.String nameStrRes = value.name;
				if (nameStrRes != null) {
					nameStrRes = Strings.normalize(nameStrRes);
				} else {
					nameStrRes = null;
				}
				event.setName(nameStrRes);
				analyticView.add(event);
			}
		}
		realmD.a0(profileEntity);
	}
}
