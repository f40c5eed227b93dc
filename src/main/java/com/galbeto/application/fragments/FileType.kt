/*
 * Distinguishes image files from video files.
 */
package com.galbeto.application.fragments

enum class FileType {
    IMAGE, VIDEO
}
