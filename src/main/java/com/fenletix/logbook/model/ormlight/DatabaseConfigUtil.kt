/*
 * Runs as a standalone main, with paths taken relative to a working directory that holds the app
 * folder. Each step reports a failure on stderr and skips the steps after it instead of throwing.
 */
package com.fenletix.logbook.model.ormlight

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil

import java.io.File
import java.io.IOException
import java.sql.SQLException

import kotlin.jvm.JvmStatic
import kotlin.jvm.Throws

/** Generates the ORMLite config file and moves it into the app's raw resources. */
object DatabaseConfigUtil {
    @Throws(IOException::class, SQLException::class)
    @JvmStatic
    fun main(args: Array<String>) {
        File("res/raw").let { dir ->
            if (dir.mkdirs()) {
                // OrmLiteConfigUtil looks under the working directory for a res/raw folder to
                // write into, which is why that folder is created first.
                OrmLiteConfigUtil.writeConfigFile("ormlite_config.txt")
                val source = File("res/raw/ormlite_config.txt")
                val destination = File("app/src/main/res/raw/ormlite_config.txt")
                println("${source.absolutePath} -> ${destination.absolutePath}")
                if (destination.parentFile?.exists() == true || destination.parentFile?.mkdirs() == true) {
                    // An existing destination is deleted first, since File.renameTo may fail when
                    // the target already exists.
                    if (destination.exists() && !destination.delete()) {
                        System.err.println("Could not delete ${destination.absolutePath} file.")
                    } else if (!source.renameTo(destination)) {
                        System.err.println("Could not rename ${source.absolutePath} to ${destination.absolutePath} file.")
                    } else if (source.parentFile?.delete() != true
                        || source.parentFile?.parentFile == null
                        || source.parentFile?.parentFile?.delete() != true) {
                        // Reached when deleting res/raw or, after it, res fails; File.delete fails
                        // on a non-empty folder, and this message names res even when res/raw was
                        // the folder left behind.
                        System.err.println("Could not delete ${source.parentFile?.parentFile?.absolutePath} directory.")
                    }
                } else {
                    System.err.println("Could not create ${destination.parentFile?.absolutePath} directory!")
                }
            } else {
                System.err.println("Could not create res/raw directory!")
            }
        }
    }
}
