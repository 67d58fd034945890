package com.fenletix.android.services

import androidx.work.WorkInfo
import com.fenletix.android.support.toUuidOrNull
import java.util.UUID

/**
 * Get background jobs overall status
 * @return [Pair] with first being queued IDs not yet reporting their own progress, second is list of progresses
 *     (progress percent or null if unknown)
 */
val List<WorkInfo>.overallStatus: Pair<Sequence<UUID>, Sequence<Pair<UUID, Int?>>> get() {
    // Materialized as a list because the threads filter checks it once per queued ID.
    val notFinishedBackgroundJobProgressIds = asSequence()
        .filterNot { it.state.isFinished }
        .map { it.progress.getString("progressId")?.toUuidOrNull() }
        .filterNotNull()
        .toList()

    // Lazy sequence of queue IDs from unfinished jobs, comma separated, skipping any ID that
    // already reports its own progressId. E.g. "a,b" with a running job reporting "a" gives only
    // b.
    val threads = asSequence()
        .filterNot { it.state.isFinished }
        .mapNotNull { it.progress.getString("progressQueueIds") }
        .flatMap { it.split(",") }
        .mapNotNull { it.toUuidOrNull() }
        .filterNot { notFinishedBackgroundJobProgressIds.contains(it) }

    // Int.MAX_VALUE is the "no value" default for progressPercent; it is mapped to null, so a job
    // that reported an id but no percent yields (id, null).
    val progresses = asSequence()
        .filterNot { it.state.isFinished }
        .map { it.progress }
        .mapNotNull { it.getString("progressId")?.toUuidOrNull()?.let { id -> id to it } }
        .map { it.first to it.second.getInt("progressPercent", Int.MAX_VALUE) }
        .map { it.first to if (it.second == Int.MAX_VALUE) null else it.second }
    return threads to progresses
}
