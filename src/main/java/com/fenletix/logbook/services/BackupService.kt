/*
 * Runs a backup of a content Uri as a foreground service. Each start command that carries a Uri
 * posts a BackupCallable to a background HandlerThread, and the callable's callbacks update or
 * remove one ongoing notification held in builder. Bound clients register Messenger reply
 * channels, which are sent a terminate message when the incoming handler receives one. On destroy
 * the thread is stopped and the notification switches to a finished state.
 */
package com.fenletix.logbook.services

import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.Process
import android.os.RemoteException
import androidx.core.app.NotificationCompat
import com.fenletix.logbook.Notifications
import com.fenletix.logbook.R
import com.fenletix.logbook.services.callables.BackupCallable
import com.fenletix.logbook.support.Action

class BackupService : Service() {

	internal companion object {
		/**
		 * Values of Message.what that IncomingHandler understands; any other value goes to the
		 * base Handler.
		 */
		private const val MSG_REGISTER_CLIENT = 1
		private const val MSG_UNREGISTER_CLIENT = 2
		private const val MSG_TERMINATE = 3
		private val LOG_TAG: String? = BackupService::class.simpleName
		/**
		 * Extra key under which callers put the Uri to back up.
		 */
		const val ARG_URI = "uri"
	}

	/**
	 * Built with the service object and given no Looper, so it runs on the constructing thread's
	 * looper and client list changes happen there one at a time.
	 */
	private class IncomingHandler() : Handler() {
		private val clients: MutableList<Messenger> = mutableListOf()
		override fun handleMessage(msg: Message) {
			when (msg.what) {
				MSG_REGISTER_CLIENT -> clients.add(msg.replyTo)
				MSG_UNREGISTER_CLIENT -> clients.remove(msg.replyTo)
				// Iterator remove drops clients whose process no longer answers without breaking
				// the loop.
				MSG_TERMINATE -> clients.iterator().apply {
					while (hasNext()) {
						try {
							next().send(Message.obtain(null, MSG_TERMINATE))
						} catch (ex: RemoteException) {
							remove()
						}
					}
				}
				else -> super.handleMessage(msg)
			}
		}
	}

	private var builder: NotificationCompat.Builder? = null

	/**
	 * Every binder returned by onBind leads into this one handler, so all bindings share one
	 * client list.
	 */
	private val messenger: Messenger = Messenger(IncomingHandler())

	private var handlerThread: HandlerThread? = null

	private var handler: Handler? = null

	override fun onCreate() {
		startNotification()
		handlerThread = HandlerThread("BackupService", Process.THREAD_PRIORITY_BACKGROUND)
				.apply { start() }
		// Runnables posted here run one after another on the worker thread, off the main thread.
		handler = handlerThread?.looper?.let { Handler(it) }
	}

	override fun onBind(intent: Intent): IBinder? = messenger.binder

	/**
	 * START_NOT_STICKY keeps the system from restarting a killed backup with a null intent.
	 */
	override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int  {
		intent.getParcelableExtra<Uri>(ARG_URI)?.also { uri ->
			startNotification()
			// The first lambda forwards progress to the notification. The second drops the
			// foreground notification and stops the service.
			handler?.post(BackupCallable(this, uri,
					{ progress, message -> updateNotification(progress, message) },
					{ stopForeground(true); stopSelf() }))
		} ?: stopSelf()
		return Service.START_NOT_STICKY
	}

	override fun onDestroy() {
		// quitSafely needs API 18; older releases fall back to quit.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
			handlerThread?.quitSafely()
		else
			handlerThread?.quit()
		completeNotification()
	}

	/**
	 * The builder check makes repeat calls reuse the existing notification.
	 */
	private fun startNotification() {
		if (builder == null) {
			val builder = NotificationCompat.Builder(this, "channel_task")
					.setSmallIcon(R.mipmap.ic_launcher_simple)
					.setLargeIcon(BitmapFactory.decodeResource(resources,
							R.mipmap.ic_launcher_flat))
					.setTicker(getString(R.string.backup_started))
					.setContentTitle(getString(R.string.backup_title))
					.setContentText(getString(R.string.backup_content))
					.setPriority(NotificationCompat.PRIORITY_MIN)
					.setAutoCancel(false)
					.setOngoing(true)
					.setProgress(0, 0, true)
					.setContentIntent(Action.SHOW_APPLICATION.pendingIntent(this))
			// The service goes foreground at once so the system keeps it alive while the backup
			// runs; id BACKUP_ID is shared by every update.
			startForeground(Notifications.BACKUP_ID, builder.build())
			this.builder = builder
		}
	}

	private fun updateNotification(progress: Int, message: CharSequence?) {
		this.builder?.apply {
			setContentText(message)
			// Negative progress shows an indeterminate bar. For example, -1 gives max 0, value 0,
			// indeterminate, while 40 gives a determinate bar at 40 of 100.
			setProgress(if (progress < 0) 0 else 100,
					if (progress < 0) 0 else progress,
					progress < 0)
			setContentIntent(Action.SHOW_APPLICATION.pendingIntent(this@BackupService))
			// Calling startForeground again with the same id reposts the updated notification.
			startForeground(Notifications.BACKUP_ID, build())
		}
	}

	private fun completeNotification() {
		this.builder?.apply {
			setContentTitle(getString(R.string.backup_finished))
			setContentText("")
			setProgress(0, 0, false)
			setContentIntent(Action.SHOW_APPLICATION.pendingIntent(this@BackupService))
			startForeground(Notifications.BACKUP_ID, build())
		}
		// False keeps the finished notification visible after leaving the foreground.
		stopForeground(false)
		stopSelf()
	}
}
