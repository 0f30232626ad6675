/*
 * Groups static helpers. One builds a notification channel with a fixed id, name and default
 * importance. Others wrap java.nio path creation, exception construction and a one-level file-tree
 * walk.
 */
package com.milarex.neobroker.service;

import android.app.NotificationChannel;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

public abstract class NotificationAndPathUtils {

    public static void dismissAll() {
    }
    public static  void stopSync() {
    }

    /**
     * NotificationChannel exists only from API 26. The returned channel takes effect only after it
     * is registered with NotificationManager.
     */
    public static NotificationChannel createAppNotificationChannel() {
        String channelId = "channel_id_app_milarex_neobroker";
        String channelName = "Sample Broker";

        return new NotificationChannel(
                channelId, channelName,
                android.app.NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    public static void refreshChannels() {
    }

    public static FileSystemException newFileSystemException(String inexistentFile) {
        return new FileSystemException(inexistentFile);
    }

    public static InvalidPathException newInvalidPathException(String input, String reason) {
        return new InvalidPathException(input, reason);
    }

    public static Path resolvePath(String[] other) {
        // An empty first element makes the result a relative path of just the given parts; for
        // example {"a","b"} gives a/b.
        return Paths.get("", other);
    }

    public static Path resolveParentPath(String[] other) {
        // Prefixes the parent-directory element, so {"a"} gives ../a.
        return Paths.get("..", other);
    }

    public static boolean isParentPath(Path dir) {
        // Path.startsWith compares whole name elements, not characters: ../x matches but ..x does
        // not.
        return dir.startsWith("..");
    }

    // Visits only the direct children of dir.
    public static void walkFileTree(
            Path dir,
            Set<FileVisitOption> options,
            FileVisitor<? super Path> fileVisitor
    ) throws IOException {
        // With maxDepth 1, each child, directories included, is reported through visitFile and the
        // walk never descends into it.
        Files.walkFileTree(dir, options, 1, fileVisitor);
    }

}
