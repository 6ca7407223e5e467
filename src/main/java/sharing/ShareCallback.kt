/*
 * Makes ShareCallback another name for common.PauseCallback.
 */
package sharing

typealias ShareCallback = common.PauseCallback
