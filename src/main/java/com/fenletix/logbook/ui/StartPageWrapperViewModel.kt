/*
 * Runs GetInfoQuery each time it is called and copies every field of the returned result into the
 * matching UpstreamServiceInfo entry, so code that reads those entries sees the latest server
 * values. Nothing is returned; the only effect is these writes.
 */
package com.fenletix.logbook.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.ApolloClient
import com.fenletix.android.network.executeLoggingErrors
import com.fenletix.android.preferences.UpstreamServiceInfo
import com.fenletix.logbook.graphql.GetInfoQuery
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for [StartPageWrapper] component. It performs the GraphQL query [GetInfoQuery]
 * ([updateUpstreamServiceInfo]) which result (an object with app and backend version information and additional options)
 * is stored in the [UpstreamServiceInfo] object
 */
class StartPageWrapperViewModel @Inject constructor(
    private val apolloClient: ApolloClient
) : ViewModel() {

    /**
     * Query [GetInfoQuery] for application information and updates [UpstreamServiceInfo] object
     */
    fun updateUpstreamServiceInfo() {
        // Runs on the IO dispatcher inside viewModelScope, so the network call stays off the main
        // thread and is cancelled if the ViewModel is cleared before it finishes.
        viewModelScope.launch(context = Dispatchers.IO) {
            // If the execution yields null, or the response has no data or no result, the chain
            // stops and every stored entry keeps its previous value.
            apolloClient.query(GetInfoQuery())
                .executeLoggingErrors()
                ?.data
                ?.result
                ?.let { result ->
                    UpstreamServiceInfo.appVersion.set(result.appVersion)
                    UpstreamServiceInfo.backendVersion.set(result.backendVersion)
                    UpstreamServiceInfo.requiresVersion.set(result.requiresVersion)
                    UpstreamServiceInfo.rateItEnabled.set(result.rateItEnabled)

                    // Each set is a separate call, so if one throws, the entries above are already
                    // updated and the ones below keep their old values.
                    UpstreamServiceInfo.announcementEnabled.set(result.announcementEnabled)
                    UpstreamServiceInfo.announcementTitle.set(result.announcementTitle)
                    UpstreamServiceInfo.announcementIcon.set(result.announcementIcon)
                    UpstreamServiceInfo.announcementContent.set(result.announcementContent)
                    UpstreamServiceInfo.announcementOneTime.set(result.announcementOneTime)
                    UpstreamServiceInfo.announcementActionId.set(result.announcementActionId)
                    UpstreamServiceInfo.announcementIsTest.set(result.announcementIsTest)

                    UpstreamServiceInfo.premiumAdditionalInfo.set(result.premiumAdditionalInfo)
                    UpstreamServiceInfo.premiumForFree.set(result.premiumForFree)
                }
        }
    }

}
