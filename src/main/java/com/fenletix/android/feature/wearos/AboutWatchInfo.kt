/*
 * Shows a Compose section reporting, as localized yes/no text, whether Wear OS is supported and
 * whether a watch is connected. Two remembered strings start at "no"; an effect subscribes to
 * Queue's two boolean observables and writes the matching yes or no string into each state, which
 * recomposes the value column.
 */
package com.fenletix.android.feature.wearos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.reactivex.rxjava3.disposables.CompositeDisposable

@Composable
fun AboutWatchInfo() {
    val context = LocalContext.current
    // The initial value comes from context.getString because the remember lambda cannot call the
    // composable stringResource; the text reads "no" until the first emission arrives.
    val (wearOsSupported, setWearOsSupported) = remember {
        mutableStateOf(context.getString(R.string.no))
    }
    val (wearOsConnected, setWearOsConnected) = remember {
        mutableStateOf(context.getString(R.string.no))
    }

    // The key is a constant, so the subscriptions are made once when the composable enters
    // composition and are not restarted on recomposition.
    DisposableEffect("watchos_about_info") {
        val disposable = CompositeDisposable()
        // True maps to the yes string and false to no.
        disposable.add(Queue.supportedObservable
            .subscribe { setWearOsSupported(context.getString(if (it) R.string.yes else R.string.no)) })
        disposable.add(Queue.connectionObservable
            .subscribe { setWearOsConnected(context.getString(if (it) R.string.yes else R.string.no)) })
        // Disposing the composite ends both subscriptions together, so no setter runs after the
        // composable leaves composition.
        onDispose { disposable.dispose() }
    }

    Column(
        modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.watch_info_wearos),
            modifier = Modifier,
            maxLines = 1,
            style = MaterialTheme.typography.headlineSmall
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(text = stringResource(R.string.supported))
                Text(text = stringResource(R.string.connected))
            }
            // This is the only weighted child in the Row, so it takes the width left after the
            // label column.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(2f)
            ) {
                Text(text = wearOsSupported)
                Text(text = wearOsConnected)
            }
        }
    }
}

/**
 * The preview calls the real composable, so it also subscribes to Queue's observables.
 */
@Preview
@Composable
fun AboutWatchInfoPreview() {
    AboutWatchInfo()
}
