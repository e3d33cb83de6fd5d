/*
 * Abstract activity that connects the app to Google Drive for backup and restore of the
 * INVOICE_DATABASE file. Sign-in is requested with the drive.file scope, and onActivityResult
 * reads the result and passes it to listener classes along with the request code. For a signed-in
 * account, createDriveClient yields a DriveBackupClient. startBackup uploads the database file
 * when an account is already signed in, and otherwise asks for sign-in with request code 1;
 * handleSignIn starts a restore. Failures raised while starting an operation go to the optional
 * backupListener or errorListener, and failures on the worker thread arrive through the returned
 * tasks.
 */
package app.drive.backup;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.Preconditions;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

public abstract class DriveBackupActivity extends AppCompatActivity {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Optional; every use checks it for null, so with no listener set these failures are not
   * reported by the calls here.
   */
  public BackupListener backupListener;

  /**
   * Optional receiver for exceptions thrown while handleSignIn starts a restore; checked for null
   * before use.
   */
  public ErrorListener errorListener;

  /**
   * Opens the Google sign-in screen; the result returns to onActivityResult with this request
   * code, which is then handed to SignInActionDispatcher.
   */
  public final void requestSignIn(int request_code) {
    Log.d("SETTINGS_FRAGMENT", "Requesting sign-in");

    GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
    HashSet<Scope> scopes = new HashSet<Scope>();
    HashMap<Integer, GoogleSignInOptionsExtensionParcelable> hashMap = new HashMap<Integer, GoogleSignInOptionsExtensionParcelable>();
    Objects.requireNonNull(options, "null reference");
    GoogleSignInOptions gsio = options;

    // Starts from the default options' scopes, so drive.file is requested in addition to them.
    HashSet<Scope> hashSet = new HashSet<>(gsio.getScopes());
    boolean includeIdToken = gsio.isServerAuthCodeRequested();
    boolean includeEmail = gsio.isForceCodeForRefreshToken();
    boolean forceCodeForRefreshToken = gsio.isIdTokenRequested();
    String serverClientId = gsio.getServerClientId();
    String hostedDomain = gsio.getHostedDomain();
    Account account = gsio.getAccount();

    Map<Integer, GoogleSignInOptionsExtensionParcelable> extensionsMap = GoogleSignInOptions.zam(gsio.getExtensions());
    String logSessionId = gsio.getLogSessionId();

    // drive.file limits access to files this app creates or opens, and is the same scope that
    // createDriveClient and hasDriveAccess use.
    Scope scope = new Scope("https://www.googleapis.com/auth/drive.file");
    Scope[] scopeArray = new Scope[0];
    hashSet.add(scope);
    hashSet.addAll(Arrays.asList(scopeArray));

    hashSet.add(GoogleSignInOptions.zab);
    if (hashSet.contains(GoogleSignInOptions.zae)) {
      Scope scope1 = GoogleSignInOptions.zad;
      if (hashSet.contains(scope1)) {
        hashSet.remove(scope1);
      }
    }

    if (forceCodeForRefreshToken && (account == null || !hashSet.isEmpty())) {
      hashSet.add(GoogleSignInOptions.zac);
    }
    // The new options carry the collected scopes plus the default options' account, server client
    // id, hosted domain, extensions and log session id.
    GoogleSignInOptions signInOptions =
      new GoogleSignInOptions(
        3, new ArrayList<>(hashSet), account, forceCodeForRefreshToken, includeIdToken, includeEmail, serverClientId,
        hostedDomain, extensionsMap, logSessionId);

    GoogleSignInClient signInClient = new GoogleSignInClient(this, signInOptions);
    startActivityForResult(signInClient.getSignInIntent(), request_code);
  }

  @Override
  public void onActivityResult(
    int requestCode,
    int resultCode,
    Intent data) {
    // Only a successful result that carries data is handled; a cancelled sign-in or a missing
    // intent goes straight to super.
    if (resultCode == Activity.RESULT_OK && data != null) {
      // Build the sign-in result from the extras of the returned intent.
      Status status = (Status) data.getParcelableExtra("googleSignInStatus");
      GoogleSignInAccount selectedAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
      GoogleSignInResult signInResult;
      if (selectedAccount == null) {
        // Without an account the result fails, with the returned status or RESULT_INTERNAL_ERROR when none
        // was returned.
        signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
      } else {
        signInResult = new GoogleSignInResult(selectedAccount, Status.RESULT_SUCCESS);
      }
      GoogleSignInAccount account = signInResult.getSignInAccount();

      Task<GoogleSignInAccount> accountTask;
      // Success needs both a success status and an account, so a result without an account becomes
      // a failed task built from its status.
      if (signInResult.getStatus().isSuccess() && account != null) {
        accountTask = Tasks.forResult(account);
      } else {
        Exception error = ApiExceptionUtil.fromStatus(signInResult.getStatus());
        accountTask = Tasks.forException(error);
      }

      // Listeners added without an executor run on the main thread; the dispatcher receives the
      // request code that was given to requestSignIn.
      accountTask.addOnSuccessListener(new SignInActionDispatcher(requestCode, this))
        .addOnFailureListener(SignInFailureLogger.INSTANCE);
    }

    // super runs on every path, also after a handled sign-in.
    super.onActivityResult(requestCode, resultCode, data);
  }


  /**
   * Restores the backup for a signed-in account: shows the account email, then downloads the Drive
   * copy over the local database.
   */
  public final void handleSignIn(final GoogleSignInAccount account) {

    Objects.requireNonNull(account);
    Toast.makeText(this, account.getEmail(), Toast.LENGTH_LONG).show();
    DriveBackupClient driveServiceHelper = createDriveClient(account);
    try {

      // downloadFile returns at once and download errors reach SignInErrorForwarder through the
      // task, so this catch only sees failures raised while starting it.
      Task<String> task = driveServiceHelper.downloadFile(getBaseContext());
      task.addOnSuccessListener(new RestoreResultListener(this))
        .addOnFailureListener(new SignInErrorForwarder(this));
    } catch (Exception e) {
      e.printStackTrace();
      if (errorListener != null) {
        errorListener.onError(e);
      }
    }
  }

  /**
   * Runs DriveFileQueryTask on a new thread, using the same completion-source and handler pattern
   * as DriveBackupClient; success goes to DriveFileFoundListener and failure to
   * SignInFailureToast.
   */
  public final void startDriveOperation(GoogleSignInAccount account) {
    DriveBackupClient client = createDriveClient(account);

    TaskCompletionSource tcs = new TaskCompletionSource();
    Thread thread = new Thread(new DriveFileQueryTask(tcs, client));
    thread.setUncaughtExceptionHandler(new DriveOperationErrorHandler(tcs));
    thread.start();
    Task fileListTask = tcs.getTask();
    fileListTask
      .addOnSuccessListener(new DriveFileFoundListener(this))
      .addOnFailureListener(new SignInFailureToast(this));
  }

  /**
   * Builds a Drive service authorized as the given account for the drive.file scope.
   */
  public final DriveBackupClient createDriveClient(GoogleSignInAccount account) {
    // use the same scope as we used while sign-in
    Set<String> scopes = Collections.singleton("https://www.googleapis.com/auth/drive.file");
    Preconditions.checkArgument(scopes != null && scopes.iterator().hasNext());
    StringBuilder scopeBuilder = new StringBuilder().append("oauth2: ");
    String joiner = String.valueOf(' ');
    Iterator<String> iterator = scopes.iterator();
    StringBuilder joinedScopes = new StringBuilder();
    // Join the scopes with the separator Joiner.on(' ') would put between them.
    if (iterator.hasNext()) {
      String part = iterator.next();
      Objects.requireNonNull(part);
      joinedScopes.append(part);
      while (iterator.hasNext()) {
        joinedScopes.append((CharSequence) joiner);
        part = iterator.next();
        Objects.requireNonNull(part);
        joinedScopes.append(part);
      }
    }
    // For the single scope the string becomes oauth2: followed by the drive.file scope; further
    // scopes would be separated by single spaces.
    String scope = scopeBuilder.append(joinedScopes.toString()).toString();

    GoogleAccountCredential credential = new GoogleAccountCredential(this, scope);
    // If account.getEmail() is null, the credential gets no account name.
    Account selectedAccount = account.getEmail() == null ? null : new Account(account.getEmail(), "com.google");
    credential.setSelectedAccount(selectedAccount);
    NetHttpTransport httpTransport = new NetHttpTransport();
    GsonFactory jsonFactory = new GsonFactory();
    Drive.Builder builder =
      new Drive.Builder(httpTransport, jsonFactory, credential);
    builder.setApplicationName("Drive API Migration");
    // A Drive server other than Google's (e.g. a local stand-in) is named by this setting.
    String rootUrl = PreferenceManager.getDefaultSharedPreferences(this).getString("drive_root_url", null);
    // Without the preference the builder keeps its default root URL.
    if (rootUrl != null) {
      builder.setRootUrl(rootUrl);
    }

    return new DriveBackupClient(builder.build());
  }

  /**
   * Reports whether Drive can be used without another sign-in.
   */
  public final boolean hasDriveAccess() {
    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this.getBaseContext());

    GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
    new HashSet<Scope>();
    new HashMap<Integer, GoogleSignInOptionsExtensionParcelable>();
    Objects.requireNonNull(options, "null reference");

    HashSet<Scope> hashSet = new HashSet<>(options.getScopes());
    boolean includeIdToken = options.isServerAuthCodeRequested();
    boolean includeEmail = options.isForceCodeForRefreshToken();
    boolean forceCodeForRefreshToken = options.isIdTokenRequested();
    String serverClientId = options.getServerClientId();
    Account optionsAccount = options.getAccount();
    String hostedDomain = options.getHostedDomain();
    Map<Integer, GoogleSignInOptionsExtensionParcelable> extensionsMap = GoogleSignInOptions.zam(options.getExtensions());
    String logSessionId = options.getLogSessionId();

    Scope scope = new Scope("https://www.googleapis.com/auth/drive.file");
    Scope[] scopeArray = new Scope[0];
    hashSet.add(scope);
    hashSet.addAll(Arrays.asList(scopeArray));
    hashSet.add(GoogleSignInOptions.zab);
    if (hashSet.contains(GoogleSignInOptions.zae)) {
      Scope scope1 = GoogleSignInOptions.zad;
      if (hashSet.contains(scope1)) {
        hashSet.remove(scope1);
      }
    }
    if (forceCodeForRefreshToken && (optionsAccount == null || !hashSet.isEmpty())) {
      hashSet.add(GoogleSignInOptions.zac);
    }
    GoogleSignInOptions signInOptions =
      new GoogleSignInOptions(
        3, new ArrayList<>(hashSet), optionsAccount, forceCodeForRefreshToken, includeIdToken, includeEmail,
        serverClientId, hostedDomain, extensionsMap, logSessionId);
    new GoogleSignInClient(this, signInOptions);
    // True only when a last signed-in account exists and its granted scopes include drive.file; a
    // null account, as before any sign-in, gives false.
    return account != null && new HashSet<Scope>(account.getGrantedScopes())
      .contains(new Scope("https://www.googleapis.com/auth/drive.file"));
  }

  public abstract void showStatus(String message);

  public abstract void onBackupFinished();

  /**
   * Backs up the local database, asking for sign-in first when no account is remembered; request
   * code 1 marks that sign-in for onActivityResult.
   */
  public final void startBackup() {
    try {
      GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
      if (account == null) {
        this.requestSignIn(1);
      } else {
        uploadDatabaseFile(account, this);
      }
    } catch (Exception e) {
      if (backupListener != null) {
        backupListener.onFailure(e);
      }
    }
  }

  /**
   * Uploads the local INVOICE_DATABASE file as the Drive backup; the modified-time and size pair
   * reaches BackupSuccessListener, and a failure reaches CreateFileFailureListener.
   */
  public final void uploadDatabaseFile(GoogleSignInAccount account, Context context) {
    try {
      DriveBackupClient driveServiceHelper = createDriveClient(account);
      Log.d("SETTINGSFRAGMENT", "Creating a file.");

      String localDatabasePath = context.getDatabasePath("INVOICE_DATABASE").getAbsolutePath();
      File databaseFile = new File(localDatabasePath);

      // A missing database file is reported to backupListener as FileNotFoundException, and
      // nothing is uploaded.
      if (!databaseFile.exists()) {
        if (backupListener != null) {
          backupListener.onFailure(new FileNotFoundException());
        }
      } else {
        Charset charset = Charsets.UTF_8;
        FileInputStream inputStream = new FileInputStream(databaseFile);
        InputStreamReader reader = new InputStreamReader(inputStream, charset);

        // Read the whole database file as text, closing the reader afterwards.
        String text;
        // On a read failure closeFinally closes the reader and keeps the read error as the one
        // thrown; on success the reader is closed after the loop.
        try {
          StringWriter writer = new StringWriter();
          char[] buffer = new char[8192];

          // Reads up to 8192 chars at a time until read returns a negative count at end of input.
          while (true) {
            int chars = reader.read(buffer);
            if (chars < 0) {
              break;
            }
            writer.write(buffer, 0, chars);
          }
          text = writer.toString();
        } catch (Throwable e) {
          try {
            throw e;
          } finally {
            CloseableKt.closeFinally(reader, e);
          }
        }
        CloseableKt.closeFinally(reader, null);

        Log.d("sakjsdh", text);

        // The upload sends the file's raw bytes from disk, not the text read above.
        FileContent mediaContent = new FileContent("application/octet-stream", databaseFile);
        Task<Pair<String, String>> task = null;

        try {
          task = driveServiceHelper.uploadFile(mediaContent);
          task.addOnSuccessListener(new BackupSuccessListener(context, this))
            .addOnFailureListener(new CreateFileFailureListener(this));
        } catch (Exception e) {
          if (backupListener != null) {
            backupListener.onFailure(e);
          }
        }
      }
    } catch (Throwable throwable) {
      // Checked exceptions such as IOException from opening or reading the file leave unchanged,
      // so the catch in startBackup can pass them to backupListener.
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Rethrows the given throwable unchanged, also when it is a checked exception.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Receives exceptions from handleSignIn through onError.
   */
  public interface ErrorListener {
    void onError(Exception exception);

    void onCancel();
  }

  /**
   * Receives backup failures through onFailure.
   */
  public interface BackupListener {
    void onSuccess();

    void onFailure(Exception exception);
  }
}
