package app.model

/**
 *   App transfer state
 */

enum class TransferState
{
    /**
     * The app in transferring.  App传输过程中
     */
    TRANSFERING,
    /**
     * The app will send to peer success.  App传输本地记录成功
     */
    TRANSFER_SUCCESS,
    TRANSFER_FAILED
}
