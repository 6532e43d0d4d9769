/*
 * Implements many single-method callback interfaces in one class: the mode and payload fixed at
 * construction decide what each callback does and what type the payload is cast to. Only apply and
 * onComplete branch on mode. In apply, mode 2 posts a gzip-compressed JSON request through the
 * CctBackend and turns the HTTP outcome into a CctResponse; any other mode groups cursor rows into
 * the payload map. The remaining callbacks ignore mode and assume a payload of the matching type,
 * such as a View for IME content, a BaseChord for realm, or a CountDownLatch to release.
 */
package app.syromex;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import app.cct.CctBackend;
import app.chords.BaseChord;
import app.chordstore.ChordEntity;
import app.encoding.EncodeException;
import app.events2.Dispatcher;
import app.executors.BackgroundExecutor;
import app.intents.IntentHelper;
import app.json.JsonUtils;
import app.logging.CctLogger;
import app.schema.CursorSchema;
import app.session.SessionHolder;
import app.state.ResultCallback;
import app.status.AppStatusRegistry;
import app.storage.DatabaseQueries;
import app.util.CoroutineUtils;
import app.util.RealmCoroutines;
import app.view.ContentInfoCompat;
import app.view.ViewCompat;

import com.google.android.gms.internal.ads.gb_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.realm.f0_2;
import io.sentry.d0;
import io.sentry.m1_2;
import io.sentry.n1_2;
import io.sentry.p2_2;
import io.sentry.p_2;
import io.sentry.x2_2;
import io.sentry.hints.h_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class CallbackDispatcher
        implements CommitTarget,
                f0_2.a_2,
                DatabaseQueries.Listener,
                ResultCallback,
                Continuation,
                OnCompleteListener,
                io.sentry.util.b_2.a_2,
                n1_2,
                AppStatusRegistry.AppStatusListener {
    /**
     * Chooses the branch in apply and onComplete: 2 selects the HTTP path in apply, 6 the intent
     * path in onComplete, and any other value takes each method's default.
     */
    public final int mode;
    /**
     * Shared target of every callback, cast in each method to the type that method expects; a
     * mismatch fails with ClassCastException at the cast.
     */
    public final Object payload;

    public CallbackDispatcher(int mode, Object obj) {
        this.mode = mode;
        this.payload = obj;
    }

    public final void resetResult(gb_2 adResult) {
        ((m1_2) this.payload).r = new gb_2(2);
    }

    @Override
    public final void accept(Object obj) {
        // Payload must be a p_2 and the argument an h_2.
        p_2 sentryClient = (p_2) this.payload;
        h_2 envelopeHints = (h_2) obj;
        sentryClient.getClass();
        // When e() on the hints reports false, a warning is logged and nothing is retried or
        // thrown.
        if (!envelopeHints.e()) {
            sentryClient.e.f(p2_2.WARNING, "Timed out waiting for envelope submission.", new Object[0]);
        }
    }

    @Override
    public final Object apply(Object obj) {
        try {
            int i = this.mode;
            Object obj2 = this.payload;
            switch (i) {
                case 2: {
                    // Mode 2: the payload is the backend and the argument the request; the result
                    // is always a CctResponse unless a failure escapes through sneakyThrow.
                    CctBackend cctBackend = (CctBackend) obj2;
                    CctBackend.CctRequest cctRequest = (CctBackend.CctRequest) obj;
                    cctBackend.getClass();
                    URL url = cctRequest.url;
                    if (Log.isLoggable(CctLogger.tag("CctTransportBackend"), 4)) {
                        String.format("Making request to: %s", url);
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) cctRequest.url.openConnection();
                    // Connect timeout is fixed at 30000 ms, while the read timeout comes from the
                    // backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(cctBackend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here, so a 301, 302 or 307 reaches the check
                    // below and is returned with its Location.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is sent only when the request carries a key.
                    String str = cctRequest.apiKey;
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Closing the gzip stream at the end of this block writes the gzip trailer,
                    // which has to happen before getResponseCode reads the reply.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        cctBackend.encoder.encode(cctRequest.body, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        CctLogger.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctBackend.CctResponse(500, null, 0L);
                    } catch (EncodeException | IOException e2) {
                        CctLogger.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        return new CctBackend.CctResponse(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    Object[] objArr2 = {Integer.valueOf(responseCode)};
                    if (Log.isLoggable(CctLogger.tag("CctTransportBackend"), 4)) {
                        String.format("Status Code: %d", objArr2);
                    }
                    CctLogger.log("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    CctLogger.log("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // Example: a 302 returns 302 with the Location header as its URL, a 404
                    // returns 404 with no URL and wait 0, and only a 200 reads the body.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new CctBackend.CctResponse(responseCode, null, 0L);
                        }
                        // The body is unzipped only when the response declares gzip
                        // Content-Encoding; otherwise the raw stream is read.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                                InputStream bodyStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                        ? new GZIPInputStream(inputStream)
                                        : inputStream) {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bodyStream));
                            // The wait time parsed from the JSON body is the only data taken from
                            // a successful response.
                            return new CctBackend.CctResponse(responseCode, null, JsonUtils.readWaitMillis(bufferedReader).waitMillis);
                        }
                    }
                    return new CctBackend.CctResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                }
                default: {
                    // Other modes: the payload is a Map from Long to Set, and the argument is a
                    // cursor whose columns 0, 1 and 2 hold an id and two strings.
                    Map map2 = (Map) obj2;
                    Cursor cursor = (Cursor) obj;
                    CursorSchema cursorSchema = DatabaseQueries.schema;
                    // Rows with the same id collect into one set, e.g. rows (5,a,b) and (5,c,d)
                    // give 5 -> {(a,b),(c,d)}; the result lives in the map, not in the null
                    // return.
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        Set set = (Set) map2.get(Long.valueOf(j));
                        if (set == null) {
                            set = new HashSet();
                            map2.put(Long.valueOf(j), set);
                        }
                        set.add(new DatabaseQueries.ColumnPair(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void b(Object obj, Class cls) {
        // Forwards the payload, the class and the object to captureWithType, in that order.
        RealmCoroutines.captureWithType((d0) this.payload, cls, obj);
    }

    @Override
    public final boolean commitInputContent(InputContentInfoWrapper inputContentInfoWrapper, int i, Bundle bundle) {
        ContentInfoCompat.ClipDataBuilder clipDataBuilder;
        View view = (View) this.payload;
        // On API 25 and above with flag bit 1 set, permission on the content is requested first; a
        // failure returns false so the caller falls back to its default handling.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                inputContentInfoWrapper.info.requestPermission();
            } catch (Exception e) {
                CoroutineUtils.logError("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) inputContentInfoWrapper.info.getInputContentInfo();
            // The extras are copied or created anew, so the caller's bundle is not changed when
            // the content info is added.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The clip carries the content's description and URI as one item; the link URI and extras
        // travel on the builder.
        ClipData clipData = new ClipData(inputContentInfoWrapper.info.getDescription(), new ClipData.Item(inputContentInfoWrapper.info.getContentUri()));
        // API 31 and above use the platform-backed builder and older versions the legacy one; both
        // get the same clip and source value.
        if (Build.VERSION.SDK_INT >= 31) {
            clipDataBuilder = new ContentInfoCompat.ClipDataBuilderApi31(clipData, 2);
        } else {
            clipDataBuilder = new ContentInfoCompat.ClipDataBuilderLegacy(clipData, 2);
        }
        clipDataBuilder.setLinkUri(inputContentInfoWrapper.info.getLinkUri());
        clipDataBuilder.setExtras(bundle);
        // Succeeds only when performReceiveContent returns null; any returned content counts as
        // not handled.
        return ViewCompat.performReceiveContent(view, clipDataBuilder.build()) == null;
    }

    @Override
    public final void d(f0_2 realm) {
        BaseChord baseChord = (BaseChord) this.payload;
        ChordEntity chordEntity = realm.u(ChordEntity.class);
        chordEntity.setChordId(baseChord.chordId);
        chordEntity.setName(baseChord.name);
        chordEntity.setArtist(baseChord.artist);
        chordEntity.setAlbum(baseChord.album);
        chordEntity.setPatch(baseChord.patch);
        chordEntity.setLink(baseChord.link);
        // The favourite value is stored as text through String.valueOf, so true becomes the string
        // true.
        chordEntity.setFavourite(String.valueOf(baseChord.favourite));
        realm.a0(chordEntity);
    }

    @Override
    public final void e(m1_2 scope) {
        x2_2 scopeContainer = (x2_2) this.payload;
        scopeContainer.getClass();
        scope.d(new Dispatcher(7, scopeContainer, scope));
    }

    /**
     * The payload must be a SessionHolder, whose session saves into the given bundle.
     */
    @Override
    public final void saveState(Bundle bundle) {
        ((SessionHolder) this.payload).session.save(bundle);
    }

    @Override
    public final void onComplete(Task task) {
        // Mode 6 dispatches the payload Intent once the task completes; every other mode cancels
        // the payload ScheduledFuture without interrupting it if it is already running.
        switch (this.mode) {
            case 6:
                IntentHelper.dispatch((Intent) this.payload);
                return;
            default:
                ((ScheduledFuture) this.payload).cancel(false);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.payload;
        ExecutorService executorService = BackgroundExecutor.executor;
        countDownLatch.countDown();
        return null;
    }

    // Rethrows checked exceptions unchanged from methods that cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
