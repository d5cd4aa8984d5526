/*
 * Names the media categories, such as images, voice notes and wallpapers, that files are grouped
 * under.
 */
package pro.torlera.whats.web.app.mvc;

public enum FileKey {
    IMAGES,
    VIDEOS,
    DOCUMENTS,
    PROFILE_PHOTO,
    AUDIO,
    WALLPAPER,
    ANIMATED_GIF,
    VOICE_NOTES
}
