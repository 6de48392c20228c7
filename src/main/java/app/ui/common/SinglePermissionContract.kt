/*
 * Requests one permission through the system multi-permission request flow and reports whether it
 * was granted, together with its name. createIntent stores the name, because parseResult receives
 * only grant codes and returns that stored name. A permission that is already held, or a null
 * input, is answered at once without showing a dialog.
 */
package app.ui.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class SinglePermissionContract: ActivityResultContract<String?, Pair<Boolean, String>>() {

    /**
     * Set in createIntent and read in parseResult; it keeps the value from the most recent launch.
     */
    private var pendingPermission: String = ""

    override fun createIntent(context: Context, input: String?): Intent {
        pendingPermission = input ?: ""
        return Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf(input))
    }

    override fun getSynchronousResult(context: Context, input: String?): SynchronousResult<Pair<Boolean, String>>? = when {
        input == null -> SynchronousResult(Pair(false, ""))
        ContextCompat.checkSelfPermission(
            context,
            input
        ) == PackageManager.PERMISSION_GRANTED -> SynchronousResult(Pair(true, input))
        else -> null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, String> {
        // A cancelled request or missing result data counts as refused.
        if (intent == null || resultCode != Activity.RESULT_OK) return Pair(false, pendingPermission)
        val grantResults = intent.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)
        if (grantResults == null || grantResults.isEmpty()) return Pair(false, pendingPermission)
        // Only the first grant code is read, because the intent carries a single permission.
        val isGranted = grantResults.first() == PackageManager.PERMISSION_GRANTED
        return Pair(isGranted, pendingPermission)
    }
}
