package tasks;

import java.util.concurrent.CompletableFuture;

/** Stand-in for the crash reporter's collection task: complete(v) settles it once. */
public final class ReportWorker extends CompletableFuture<Object> {
}
