/*
 * Mutable pair that binds a FileTemplateData to a resume name.
 */
package com.lanbenia.jianli.data.model

data class FileTemplateDataWarp(var fileTemplateData: FileTemplateData,var resumeName:String)
