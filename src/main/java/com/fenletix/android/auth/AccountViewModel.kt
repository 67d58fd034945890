/*
 * Mirrors the signed-in state of an ApplicationAccount into three read-only StateFlows for the UI,
 * and lazily builds a Google sign-in client. The flows start from the injected account's values. A
 * listener in the account's companion-level set then overwrites them whenever signIn or signOut
 * posts a notification, and onCleared removes that listener.
 */
package com.fenletix.android.auth

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Account ViewModel exposing the signed-in state of the [ApplicationAccount].
 *
 */
@Suppress("UNUSED")
class AccountViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    val account: ApplicationAccount,
) : ViewModel() {

    /**
     * Built only on first access. It asks for an ID token tied to the web_client_id string
     * resource and two Drive scopes, on top of the default sign-in options.
     */
    val googleSignInClient: GoogleSignInClient by lazy {
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestId()
            .requestEmail()
            .requestProfile()
            .requestIdToken(context.getString(R.string.web_client_id))
            .requestScopes(
                Scope("https://www.googleapis.com/auth/drive.appdata"),
                Scope("https://www.googleapis.com/auth/drive.file")
            )
            .build()
        GoogleSignIn.getClient(context, signInOptions)
    }

    private val _isSignedIn = MutableStateFlow(account.isSignedIn)
    val isSignedIn = _isSignedIn.asStateFlow()

    /**
     * Despite its name, this flow carries the account email.
     */
    private val _signedInName = MutableStateFlow(account.email)
    val signedInName = _signedInName.asStateFlow()

    private val _profilePictureUri = MutableStateFlow(account.profilePictureUri)
    val profilePictureUri = _profilePictureUri.asStateFlow()

    private val signedListeners = { updatedAccount: ApplicationAccount ->
        _isSignedIn.value = updatedAccount.isSignedIn
        _signedInName.value = updatedAccount.email
        _profilePictureUri.value = updatedAccount.profilePictureUri
        Unit
    }

    init {
        // The listener set lives in the companion object and is shared by all instances. Removal
        // in onCleared must pass this exact lambda object.
        ApplicationAccount.registerOnSignedListener(signedListeners)
    }

    override fun onCleared() {
        ApplicationAccount.unregisterOnSignedListener(signedListeners)
        super.onCleared()
    }
}
