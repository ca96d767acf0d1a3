package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.data.vimeo.VimeoConfig
import com.seltafen.repository.data.vimeo.VimeoFile
import org.json.JSONObject
import java.net.URL
import kotlin.concurrent.thread

// Vimeo's player configuration of a video (<vimeo.player.url>/video/<id>/config), the playable link kept once read.
object VimeoRepository {

    private val links = HashMap<String, String>()

    fun baseUrl(): String = (System.getProperty("vimeo.player.url") ?: "https://player.vimeo.com").trimEnd('/')

    fun getCachedLink(id: String): String? = links[id]

    fun getVimeoConfig(id: String): LiveData<Resource<VimeoConfig>> {
        val liveData = MutableLiveData<Resource<VimeoConfig>>()
        thread {
            val result = try {
                val json = JSONObject(URL("${baseUrl()}/video/$id/config").readText())
                val progressive = json.optJSONObject("request")?.optJSONObject("files")?.optJSONArray("progressive")
                val files = (0 until (progressive?.length() ?: 0)).map { i ->
                    val file = progressive!!.getJSONObject(i)
                    VimeoFile(file.optString("url"), file.optInt("height"), file.optString("mime"))
                }
                val config = VimeoConfig(id, files)
                config.playableLink?.let { synchronized(links) { links[id] = it } }
                Resource(config)
            } catch (e: Exception) {
                Resource<VimeoConfig>(e)
            }
            liveData.postValue(result)
        }
        return liveData
    }
}
