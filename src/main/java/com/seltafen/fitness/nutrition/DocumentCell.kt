package com.seltafen.fitness.nutrition

import com.seltafen.fitness.ui.cell.Cell

/**
 * A document of a recipe: a PDF or a link ([documentType]) at [documentPath], a full address when
 * [hasQualifiedUrl], else a path on the files server.
 */
class DocumentCell(documentTitle: String, documentType: String, documentPath: String) : Cell {

    @get:JvmName("documentTitleValue")
    val documentTitle: String = documentTitle

    @get:JvmName("documentTypeValue")
    val documentType: String = documentType

    @get:JvmName("documentPathValue")
    val documentPath: String = documentPath

    @get:JvmName("hasQualifiedUrlValue")
    val hasQualifiedUrl: Boolean = documentPath.startsWith("http://") || documentPath.startsWith("https://")

    fun getDocumentType(): String = documentType

    fun getDocumentPath(): String = documentPath

    fun getHasQualifiedUrl(): Boolean = hasQualifiedUrl
}
