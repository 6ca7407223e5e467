/*
 * Starts and stops some work, each call returning a result future.
 */
package app.tasks

import app.concurrent.ResultFuture

public interface FutureSource {
  public fun startFuture(): ResultFuture<Void>

  public fun stopFuture(): ResultFuture<Void>
}
