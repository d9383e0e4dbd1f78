/*
 * Supplies the app-locking screen with installed launchable apps sorted by APK size, and passes
 * add, read and delete requests for locked entries to use cases that share one repository.
 * getAllApplication asks the package manager for launcher activities, sorts their apps from
 * smallest to largest APK, reverses the list so the largest come first, and publishes it through
 * _listApplication. Database work runs in viewModelScope, so it is cancelled when the view model
 * is cleared.
 */
package kan.kis.lockapp.presentation.viewModels

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.io.File

import kan.kis.lockapp.data.AppLockRepositoryImp
import kan.kis.lockapp.data.roomDb.AppLockEntity
import kan.kis.lockapp.domain.useCase.AddToBlockAppUseCase
import kan.kis.lockapp.domain.useCase.DeleteItemWithNameUseCase
import kan.kis.lockapp.domain.useCase.ExistsDataBaseUseCase
import kan.kis.lockapp.domain.useCase.GetAllApplicationUseCase
import kan.kis.lockapp.domain.useCase.GetAllBlockAppUseCase
import kan.kis.lockapp.domain.useCase.GetAllListValuesUseCase
import kan.kis.lockapp.domain.useCase.RemoveAllLockAppUseCase

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MainActViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * All use cases below are built on this single repository instance.
     */
    private val repository = AppLockRepositoryImp((application))
    private val addToBlockAppUseCase = AddToBlockAppUseCase((repository))
    private val removeAllBlockApp = RemoveAllLockAppUseCase((repository))
    private val getAllBlockApps = GetAllBlockAppUseCase(repository)
    private val deleteWithNameUseCase = DeleteItemWithNameUseCase(repository)
    private val existsDataBaseUseCase = ExistsDataBaseUseCase(repository)

    val listAllBlockApps: LiveData<List<AppLockEntity>> = getAllBlockApps.getAllBlockApps()

    private val getAllListValuesUseCase = GetAllListValuesUseCase(repository)
    private val getAllApplicationUseCase = GetAllApplicationUseCase(repository)

    private val TAG = "MainActViewModelTAG"
    private val listAllApps = MutableLiveData<Boolean>()
    private val listApplication = MutableLiveData<List<ApplicationInfo>>()
    private val applicationThis = application

    /**
     * The underscore-named properties expose read-only views of the private mutable holders.
     */
    val _listAllApps: LiveData<Boolean> get() = listAllApps
    val _listApplication: LiveData<List<ApplicationInfo>> get() = listApplication

    fun getAllApplication() {
        viewModelScope.launch {
            val pm = applicationThis.packageManager
            val mainIntent = Intent(Intent.ACTION_MAIN, null)
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Each matching activity adds its app, so an app with two launcher activities appears
            // twice in the list.
            val resolveInfos: List<ResolveInfo> = pm.queryIntentActivities(mainIntent, 0)
            val applicationList = mutableListOf<ApplicationInfo>()
            resolveInfos.forEach {
                val appInfo = it.activityInfo.applicationInfo
                applicationList.add(appInfo)
            }
            sortApplicationInfoBySize(applicationList)
            applicationList.forEach {
                val file = File(it.sourceDir)
                val apkSizeInBytes = file.length()
                Log.d("ksjdfioew", formatApkSize(apkSizeInBytes))
            }
            // Largest APKs first
            applicationList.reverse()
            Log.d(TAG, applicationList.joinToString { (it.toString()) })
            // Setting value directly works because viewModelScope launches on the main thread.
            listApplication.value = applicationList
        }

    }

    fun addToBlockApp(app: AppLockEntity) {
        viewModelScope.launch {
            val id = app.id
            val existsId = existsDataBaseUseCase.existsDataBase(id)
            // The entity is inserted only when the lookup returns 0; any other result skips the
            // insert, so a repeated id is not added twice.
            if (existsId == 0) {
                addToBlockAppUseCase.addToBlockApp(app)
            } else {
                Log.d(TAG, "Entity get redy in room data base !")
            }

        }
    }

    suspend fun getAllList(): List<AppLockEntity> {
        // The caller suspends until the read finishes, and the read is cancelled along with
        // viewModelScope.
        return viewModelScope.async {
            getAllListValuesUseCase.getAllListValuesUseCase()
        }.await()
    }

    fun removeAllLockApp() {
        viewModelScope.launch {
            removeAllBlockApp.removeAllBlockApp()
        }
    }

    fun deleteWithName(name: String) {
        viewModelScope.launch {
            deleteWithNameUseCase.deleteItemWithName(name)
        }
    }

    fun formatApkSize(apkSizeInBytes: Long): String {
        // For example, 5,242,880 bytes / 1,048,576 gives 5.0, formatted as "5.00 MB"; the default
        // locale may show a comma as the decimal separator.
        val apkSizeInMB = apkSizeInBytes / (1024.0 * 1024.0)
        return String.format("%.2f MB", apkSizeInMB)
    }

    fun sortApplicationInfoBySize(applicationInfoList: MutableList<ApplicationInfo>) {
        // Lists with zero or one element are left as they are.
        if (applicationInfoList.size > 1) applicationInfoList.sortBy {
            val file = File(it.sourceDir)
            val apkSizeInBytes = file.length()
            apkSizeInMb(apkSizeInBytes)
        }
    }

    fun apkSizeInMb(apkSizeInBytes: Long): Double {
        // For example, 1,572,864 bytes gives 1.5.
        return apkSizeInBytes / (1024.0 * 1024.0)
    }

}
