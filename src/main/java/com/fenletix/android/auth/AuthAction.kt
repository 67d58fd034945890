/*
 * Connects Google sign-in and sign-out to one settings preference row. SettingsButton reads the
 * account state and, on click, sets either the login or the logout condition to true.
 * rememberLogin starts the Google sign-in intent and passes the result to processLogin, which
 * copies the Google account into the ApplicationAccount. It then runs the registered login actions
 * or shows an error. rememberLogout asks for confirmation, then runs the registered logout actions
 * alongside Google sign-out and stops the progress indicator once both have finished. The two
 * action lists are shared module-wide, grow only, and run sequentially in registration order.
 */
package com.fenletix.android.auth

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.logbook.feature.settings.api.PreferenceItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Nothing here removes or de-duplicates entries, so registering the same lambda twice makes it run
 * twice on each login or logout.
 */
private val onLoginActions = mutableListOf<suspend () -> Unit>()
private val onLogoutActions = mutableListOf<suspend () -> Unit>()

/**
 * Register action to be called just after a successful login
 */
fun registerOnLoginAction(action: suspend () -> Unit) {
    onLoginActions += action
}

/**
 * Register action to be called when logout is confirmed
 */
fun registerOnLogoutAction(action: suspend () -> Unit) {
    onLogoutActions += action
}

@Composable
fun ScreenContext.SettingsButton(
    model: AccountViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
) {
    val isSignedIn by model.isSignedIn.collectAsState()
    val signedInName by model.signedInName.collectAsState()
    val onLoginConfirmation = rememberLogin()
    val onLogoutConfirmation = rememberLogout()
    // A null isSignedIn, meaning not yet known, is treated as signed out, so the login summary is
    // shown until the state arrives.
    val summaryRes by remember(isSignedIn) { derivedStateOf { if (isSignedIn == true) R.string.preferences_logout_summary else R.string.preferences_login_summary } }
    // The title resource is formatted with signedInName, or with an empty string when it is null.
    PreferenceItemView(
        vector = Icons.Default.AccountCircle,
        title = stringResource(if (isSignedIn == true) R.string.logout else R.string.login, signedInName ?: ""),
        description = stringResource(summaryRes),
        onClick = { if (isSignedIn == true) onLogoutConfirmation.value = true else onLoginConfirmation.value = true }
    )
}


@Composable
fun ScreenContext.rememberLogin(
    model: AccountViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    progressModel: ProgressViewModel = hiltViewModel()
): MutableState<Boolean> = rememberCondition { state ->
    val context = LocalContext.current
    // The scope's context is Dispatchers.IO, so the coroutines launched from the result callback,
    // including the login actions, run on that dispatcher.
    val scope = rememberCoroutineScope { Dispatchers.IO }
    val account = model.account
    // The callback marks progress as indeterminate and calls processLogin synchronously.
    // processLogin then invokes exactly one of onError or onFinish.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        progressModel.setIndeterminate()
        processLogin(
            account = account,
            result = result,
            onError = { e ->
                scope.launch {
                    showSnackbar(
                        message = e.localizedMessage ?: context.getString(R.string.error_unexpected),
                        duration = SnackbarDuration.Indefinite,
                        withDismissAction = true
                    )
                    progressModel.stop()
                    // The error path resets the condition to false, just as the finish path does,
                    // so a failed login does not leave it at true.
                    state.value = false
                }
            },
            onFinish = { isCompleted ->
                scope.launch {
                    // Login actions run only for a completed login, one after another, and the
                    // progress indicator stops after the last one returns.
                    if (isCompleted) onLoginActions.forEach { it() }
                    progressModel.stop()
                    state.value = false
                }
            }
        )
    }
    val googleSignInClient = model.googleSignInClient
    LaunchedEffect(Unit) {
        // LaunchedEffect runs once when this block enters the composition, so the sign-in intent
        // is launched once per activation, not on each recomposition.
        launcher.launch(googleSignInClient.signInIntent)
    }
}

@Composable
fun ScreenContext.rememberLogout(
    model: AccountViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    progressModel: ProgressViewModel = hiltViewModel()
): MutableState<Boolean> {
    val context = LocalContext.current
    val account = model.account
    val googleSignInClient = model.googleSignInClient
    // The two flags form a join between the logout actions and the Google sign-out task. Whichever
    // finishes second sees the other flag already set and stops progress. For example, if sign-out
    // completes first, it sets didLogoutCompleted but does not stop progress. The actions then
    // finish, find that flag true and call stop.
    val areLogoutActionsFinished = remember { mutableStateOf(false) }
    val didLogoutCompleted = remember { mutableStateOf(false) }
    return rememberConfirmationDialog(
        icon = Icons.Default.Person,
        title = stringResource(R.string.sign_out_warning_title),
        question = stringResource(R.string.sign_out_warning_message),
        onConfirm = {
            progressModel.setIndeterminate()
            globalCoroutineScope.launch {
                // Logout actions run in order inside globalCoroutineScope, independent of the
                // sign-out task below.
                onLogoutActions.forEach { it() }
                areLogoutActionsFinished.value = true
                if (didLogoutCompleted.value) progressModel.stop()
            }
            googleSignInClient.signOut()
                .addOnSuccessListener { }
                .addOnFailureListener { e ->
                    globalCoroutineScope.launch {
                        // On failure the snackbar is shown and progress is stopped directly,
                        // without waiting for the join.
                        showSnackbar(
                            message = e.localizedMessage ?: context.getString(R.string.error_unexpected),
                            duration = SnackbarDuration.Indefinite,
                            withDismissAction = true
                        )
                        progressModel.stop()
                    }
                }
                .addOnCompleteListener {
                    // The complete listener fires after success or failure alike, so the local
                    // account is signed out even when Google sign-out failed.
                    account.signOut()
                    didLogoutCompleted.value = true
                    if (areLogoutActionsFinished.value) progressModel.stop()
                }
        }
    )
}


/**
 * The result comes only through the callbacks. A non-null ID token leads to onFinish(true). A
 * missing token or any ApiException leads to onError.
 */
private fun processLogin(
    account: ApplicationAccount,
    result: ActivityResult,
    onError: (Exception) -> Unit,
    onFinish: (Boolean) -> Unit
) {
    try {
        // Task.getResult(ApiException::class.java) throws ApiException when the sign-in task
        // failed, which routes control to the catch block.
        val googleAccount = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
        val idToken = googleAccount.idToken
        if (idToken != null) {
            if (AppRegistry.DEBUG) {
                Log.d(LOG_TAG, "Got ID token")
            }
            // The Google profile fields are copied first and signIn() is called last, so the
            // account is populated before it is marked signed in.
            with(account) {
                this.googleId = googleAccount.id
                this.googleIdToken = idToken
                this.email = googleAccount.email
                this.givenName = googleAccount.givenName
                this.familyName = googleAccount.familyName
                this.displayName = googleAccount.displayName
                this.profilePictureUri = googleAccount.photoUrl
                this.signIn()
            }

            onFinish(true)
        } else {
            // The exception is created but not thrown. It only carries the message for logging and
            // for onError.
            RuntimeException("No ID token!")
                .let {
                    // Debug builds write the message and stack trace to Logcat. Other builds
                    // record the exception in Crashlytics instead.
                    if (AppRegistry.DEBUG) {
                        Log.e(
                            LOG_TAG,
                            (it.localizedMessage ?: it.message ?: it.javaClass.simpleName) +
                                    "\n" + Log.getStackTraceString(it)
                        )
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }

                    onError(it)
                }
        }
    } catch (e: ApiException) {
        // NETWORK_ERROR and the else branch log or record the same way. CANCELED only clears any
        // partial account state.
        when (e.statusCode) {
            CommonStatusCodes.NETWORK_ERROR -> {
                if (AppRegistry.DEBUG) {
                    Log.e(
                        LOG_TAG,
                        (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) +
                                "\n" + Log.getStackTraceString(e)
                    )
                } else {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            CommonStatusCodes.CANCELED -> {
                // Sign-in cancelled, drop any partial sign-in state
                account.signOut()
            }
            else -> {
                if (AppRegistry.DEBUG) {
                    Log.e(
                        LOG_TAG,
                        (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) +
                                "\n" + Log.getStackTraceString(e)
                    )
                } else {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        // onError is reached for every status code, including CANCELED, so a cancelled sign-in
        // also shows a snackbar and resets the login condition.
        onError(e)
    }
}

private const val LOG_TAG = "AuthAction"
