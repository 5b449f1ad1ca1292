/*
 * Empty interface that the sound activity implements and the player stores.
 */
package ir.syvinix.GhadirKhom.sounds;

public interface PlayerListener
{
}
