/*
 * Nine values, one for each kind of chat message, with GROUPTIPS and CUSTOM alongside the media
 * kinds.
 */
package www.bjanir.haoyu.edu.ui.home.im;

/**
 * Kind of a chat message, one per IM element type. FIlE keeps the spelling its users rely on.
 */
public enum MessageType {
    TEXT, IMAGE, VIDEO, VOICE, FACE, FIlE, LOCATION, GROUPTIPS, CUSTOM
}
