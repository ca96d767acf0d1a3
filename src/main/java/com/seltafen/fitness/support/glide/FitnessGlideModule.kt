package com.seltafen.fitness.support.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.GlideModule
import com.bumptech.glide.signature.ObjectKey
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.StorageReference
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Teaches Glide to load images from storage ([StorageReference]) and from [LocalStorageFile]s.
 * Declared in the manifest (meta-data value "GlideModule"), where Glide finds it.
 */
@Suppress("DEPRECATION")
class FitnessGlideModule : GlideModule {

    override fun applyOptions(context: Context, builder: GlideBuilder) = Unit

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(StorageReference::class.java, InputStream::class.java, StorageReferenceLoader.Factory())
        registry.prepend(LocalStorageFile::class.java, InputStream::class.java, LocalStorageFileLoader.Factory())
    }
}

/** Largest stored image Glide downloads, in bytes. */
private const val MAX_DOWNLOAD_BYTES = 20L * 1024 * 1024

/** Reads the stored file of a [StorageReference] (on Glide's loading thread). */
private class StorageReferenceFetcher(private val reference: StorageReference) : DataFetcher<InputStream> {

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            callback.onDataReady(ByteArrayInputStream(Tasks.await(reference.getBytes(MAX_DOWNLOAD_BYTES))))
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() = Unit
    override fun cancel() = Unit
    override fun getDataClass(): Class<InputStream> = InputStream::class.java
    override fun getDataSource(): DataSource = DataSource.REMOTE
}

private class StorageReferenceLoader : ModelLoader<StorageReference, InputStream> {

    override fun buildLoadData(model: StorageReference, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model.path), StorageReferenceFetcher(model))

    override fun handles(model: StorageReference) = true

    class Factory : ModelLoaderFactory<StorageReference, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = StorageReferenceLoader()
        override fun teardown() = Unit
    }
}

/** Reads the device's copy of a [LocalStorageFile] when it has one, else the stored image. */
private class LocalStorageFileFetcher(private val model: LocalStorageFile) : DataFetcher<InputStream> {

    private var stream: InputStream? = null
    private var remote: StorageReferenceFetcher? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val local = model.localPath?.let { File(it) }
        when {
            local != null && local.isFile -> try {
                stream = FileInputStream(local).also { callback.onDataReady(it) }
            } catch (e: FileNotFoundException) {
                callback.onLoadFailed(e)
            }
            model.reference != null -> StorageReferenceFetcher(model.reference).also { remote = it }.loadData(priority, callback)
            else -> callback.onLoadFailed(FileNotFoundException("No copy and no stored image: $model"))
        }
    }

    override fun cleanup() {
        stream?.close()
        remote?.cleanup()
    }

    override fun cancel() = Unit
    override fun getDataClass(): Class<InputStream> = InputStream::class.java
    override fun getDataSource(): DataSource =
        if (model.localPath?.let { File(it).isFile } == true) DataSource.LOCAL else DataSource.REMOTE
}

private class LocalStorageFileLoader : ModelLoader<LocalStorageFile, InputStream> {

    override fun buildLoadData(model: LocalStorageFile, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model.reference?.path ?: model.localPath.orEmpty()), LocalStorageFileFetcher(model))

    override fun handles(model: LocalStorageFile) = true

    class Factory : ModelLoaderFactory<LocalStorageFile, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory) = LocalStorageFileLoader()
        override fun teardown() = Unit
    }
}
