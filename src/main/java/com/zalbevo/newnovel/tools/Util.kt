/*
 * Provides stateless helpers over the application's resources and storage. Size conversions and
 * system bar lookups read NovelApp.getInstance() resources, so the app instance must exist first.
 * saveDataCacheOfFile and readDataCacheOfFile share a file name under getDiskCachePath; the first
 * writes through saveObj with Java serialization and the second reads through readObj. Failures
 * are only printed and appear as a null read. The cache directory helpers prefer external storage,
 * fall back to internal directories, and create them when missing.
 */
package com.zalbevo.newnovel.tools

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Matrix
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import com.zalbevo.newnovel.NovelApp
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedList

object Util {

    /**
     * dp转px。
     *
     * @param dp dp值
     * @return 像素值
     */
    fun dpToPx(dp: Int): Int {
        // applyDimension multiplies dp by density and toInt truncates the result; for example, 10
        // dp at density 2.75 gives 27.5, returned as 27.
        val metrics: DisplayMetrics = NovelApp.getInstance().getResources().getDisplayMetrics()
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(), metrics
        ).toInt()
    }

    /**
     * px转dp。
     *
     * @param px 像素值
     * @return dp值
     */
    fun pxToDp(px: Int): Int {
        val metrics: DisplayMetrics = NovelApp.getInstance().getResources().getDisplayMetrics()
        // The Float quotient is truncated. For example, 27 px at density 2.75 gives 9.8, returned
        // as 9, so pxToDp(dpToPx(10)) returns 9.
        return (px / metrics.density).toInt()
    }

    /**
     * sp转px。
     *
     * @param sp sp值
     * @return 像素值
     */
    fun spToPx(sp: Int): Int {
        val metrics: DisplayMetrics = NovelApp.getInstance().getResources().getDisplayMetrics()
        // Scales by scaledDensity, so the user's font size setting changes the result; the value
        // is truncated as in dpToPx.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp.toFloat(), metrics
        ).toInt()
    }

    /**
     * px转sp。
     *
     * @param px 像素值
     * @return sp值
     */
    fun pxToSp(px: Int): Int {
        val metrics: DisplayMetrics = NovelApp.getInstance().getResources().getDisplayMetrics()
        return (px / metrics.scaledDensity).toInt()
    }


    /**
     * 读取在本地的缓存
     */
    fun readDataCacheOfFile(context: Context, cacheName: String?): Any? {
        // Null comes back when the file is missing, when any step throws, or when the stored
        // object was null, and the caller cannot tell these cases apart.
        var readObject: Any? = null
        try {
            val cachedFile = File(getDiskCachePath(context), cacheName)
            if (cachedFile.exists()) {
                readObject = readObj(cachedFile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return readObject
    }

    /**
     * 保存缓存
     */
    fun saveDataCacheOfFile(context: Context, cacheName: String?, value: Any?) {
        try {
            val cachedFile = File(getDiskCachePath(context), cacheName)
            // The old file is removed and recreated before writing. Any exception is only printed,
            // so the caller gets no sign of a failed save.
            if (cachedFile.exists()) {
                cachedFile.delete()
            }
            cachedFile.createNewFile()
            saveObj(value, cachedFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getDiskCachePath(context: Context): String {
        // The external cache is used when external storage is mounted or built in; otherwise the
        // internal cache directory is used.
        return if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()
        ) {
            context.externalCacheDir!!.path
        } else context.cacheDir.path
    }

    fun saveObj(obj: Any?, file: File?) {
        val os: ObjectOutputStream
        // If the stream cannot be opened, for example because the file is null or unwritable, the
        // error is printed and nothing is written.
        try {
            os = ObjectOutputStream(FileOutputStream(file))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // A write failure, such as a non-Serializable object, is printed. The stream is closed in
        // finally either way, and close errors are ignored.
        try {
            os.writeObject(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                os.close()
            } catch (ioEx: IOException) {
            }
        }
    }

    fun readObj(file: File?): Any? {
        var fis: FileInputStream? = null
        var ois: ObjectInputStream? = null
        // Any exception, including the InvalidClassException thrown from resolveClass below, is
        // printed and turned into a null result.
        return try {
            fis = FileInputStream(file)
            ois = object : ObjectInputStream(fis) {
                // Only the cached search history, a LinkedList of String, is read back; any other
                // class in the file fails the read. Strings need no class lookup.
                override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                    if (desc.name != LinkedList::class.java.name) throw InvalidClassException(desc.name)
                    return super.resolveClass(desc)
                }
            }
            ois.readObject()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            try {
                // The file stream is closed too when the object stream could not be opened.
                (ois ?: fis)?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * matrix某一个方向上的缩放比例
     */
    fun calculateScale(matrix: Matrix): Float {
        // getValues writes the 3x3 matrix in row-major order. The result is the length of the
        // mapped X axis, sqrt(MSCALE_X² + MSKEW_Y²), so rotation does not change it: scale 2
        // rotated 90 degrees gives MSCALE_X 0 and MSKEW_Y 2, and the result is 2.
        val floats = FloatArray(9)
        matrix.getValues(floats)
        return Math.sqrt(
            (Math.pow(
                floats[Matrix.MSCALE_X].toDouble(), 2.0
            ).toFloat() + Math.pow(floats[Matrix.MSKEW_Y].toDouble(), 2.0).toFloat()).toDouble()
        ).toFloat()
    }

    fun getViewWidth(view: View): Int {
        // Returns the content width inside the horizontal padding; for example, width 300 with 16
        // padding per side gives 268. Before layout the width is 0, so any padding makes the
        // result negative.
        return view.width - view.paddingLeft - view.paddingRight
    }

    fun getViewHeight(view: View): Int {
        return view.height - view.paddingTop - view.paddingBottom
    }

    fun postOnAnimation(view: View, runnable: Runnable?) {
        // From API 16 the runnable runs with the next animation frame; older versions approximate
        // one 60 fps frame with a 16 ms delay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.postOnAnimation(runnable)
        } else {
            view.postDelayed(runnable, 16)
        }
    }

    /**
     * 获得app存储cache目录，优先使用外部存储。
     * @param type 自定义子cache目录
     */
    fun getAppCacheDirectory(context: Context, type: String): File? {
        // When external storage is not mounted, this falls back to filesDir itself, without the
        // type subdirectory that getCacheDirectory adds.
        var appCacheDir: File? = getExternalCacheDirectory(context, type)
        if (appCacheDir == null) {
            appCacheDir = context.filesDir
        }
        return appCacheDir
    }

    /**
     * 优先使用sd卡上的目录，其次才使用内部存储。
     */
    fun getCacheDirectory(context: Context, type: String): File? {
        var appCacheDir: File? = null
        // 创建sd卡上的路径 /mnt/sdcard/Android/data/packageName/cache/type
        appCacheDir = getExternalCacheDirectory(context, type)
        if (appCacheDir == null) {
            // 创建内部存储路径 /data/data/packagName/files/type
            appCacheDir = getInternalCacheDirectory(context, type)
        }

        if (appCacheDir != null && !appCacheDir.exists()) {
            appCacheDir.mkdirs()
        }
        return appCacheDir
    }

    /**
     * 获得SDCard 缓存目录。
     * @param type 追加的子目录名
     */
    fun getExternalCacheDirectory(context: Context, type: String): File? {
        var appCacheDir: File? = null
        // Null is returned only when external storage is not mounted; inside this branch a
        // directory is always produced.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            // An empty type gives the app's external cache directory; any other type uses
            // getExternalFilesDir, which sits under the external files area rather than the cache.
            if (TextUtils.isEmpty(type)) {
                appCacheDir = context.externalCacheDir
            } else {
                appCacheDir = context.getExternalFilesDir(type)
            }
            if (appCacheDir == null) {
                // If the system returns null, the path is built by hand from the storage root as
                // Android/data, then the package name, then cache, then type.
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                appCacheDir = File(
                    externalStorageDirectory,
                    "Android/data/" + context.packageName + "/cache/" + type
                )
            }
            if (!appCacheDir.exists()) {
                appCacheDir.mkdirs()
            }
        }
        return appCacheDir
    }

    /**
     * 获得手机内部存储缓存目录。
     *
     * @param type 追加的子目录名
     */
    fun getInternalCacheDirectory(context: Context, type: String?): File? {
        val filesDir: File?
        if (TextUtils.isEmpty(type)) {
            filesDir = context.cacheDir
        } else {
            filesDir = File(context.filesDir, type)
        }
        if (!filesDir!!.exists()) {
            filesDir.mkdirs()
        }
        return filesDir
    }

    /**
     * MD5摘要
     * @param str 原字符串
     */
    fun md5(str: String): String {
        try {
            var s = str
            val md = MessageDigest.getInstance("MD5")
            md.update(s.toByteArray())
            var de = BigInteger(1, md.digest()).toString(16)// 1代表绝对值
            // 不足32位时在高位补0
            val length = 32 - de.length
            // toString(16) gives lowercase hex and drops leading zero digits, so a 30-character
            // result gets two zeros prepended to reach 32.
            for (i in 0 until length) {
                de = "0$de"
            }
            s = de
            return s//返回32为MD5加密字符
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("没有md5这个算法！")
        }

    }


    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    fun getStatusBarHeight(): Int {
        val resources: Resources = NovelApp.getInstance().getResources()
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * 获取底部导航栏高度
     *
     * @return 底部导航栏高度
     */
    fun getNavigationBarHeight(): Int {
        val resources: Resources = NovelApp.getInstance().getResources()
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // The height is returned only when the dimen exists and hasNavigationBar is true;
        // otherwise the result is 0, even on devices where the dimen is defined.
        if (resourceId > 0) {
            if (hasNavigationBar()) {
                return resources.getDimensionPixelSize(resourceId)
            }
        }
        return 0
    }

    /**
     * 判断是否有底部导航栏
     */
    private fun hasNavigationBar(): Boolean {
        val resources = NovelApp.getInstance().getResources()
        // Starts from the framework's config_showNavigationBar boolean, or false when that
        // resource is absent.
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        var hasNav = false
        if (id > 0) {
            hasNav = resources.getBoolean(id)
        }
        try {
            // The qemu.hw.mainkeys system property, read by reflection on the hidden
            // SystemProperties class, overrides the config value: "1" clears the flag, "0" sets
            // it, and any other value keeps it. Reflection failures are ignored.
            @SuppressLint("PrivateApi") val systemProperties =
                Class.forName("android.os.SystemProperties")
            val method = systemProperties.getMethod("get", String::class.java)
            val navBarOverride = method.invoke(systemProperties, "qemu.hw.mainkeys") as String
            if ("1" == navBarOverride) {
                hasNav =  false
            } else if ("0" == navBarOverride) {
                hasNav =  true
            }
        } catch (e: java.lang.Exception) {
        }
        return  hasNav
    }



}
