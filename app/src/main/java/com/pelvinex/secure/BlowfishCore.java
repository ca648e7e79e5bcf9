/*
 * Runs the same round loop with the round count and S-boxes supplied by the caller, and writes the
 * swapped halves into either.
 */
package com.pelvinex.secure;

public class BlowfishCore
{
  public static void cryptBlock(int xl, int xr, boolean dir, int rounds, int[] key, int[][] sBox, int[] either)
  {
    if (!dir) {
      reverseKeys(key);
    }
    for (int i = 0; i < rounds; i++)
    {
      int orig = xl ^ key[i];
      xl = xr ^ (sBox[0][(orig >>> 24)] + sBox[1][(orig >>> 16 & 0xFF)] ^ sBox[2][(orig >>> 8 & 0xFF)]) + sBox[3][(orig & 0xFF)];
      xr = orig;
    }
    // The last two key words whiten the output whatever rounds is, so key needs at least rounds
    // plus two entries.
    xl ^= key[(key.length - 2)];
    xr ^= key[(key.length - 1)];
    if (!dir) {
      reverseKeys(key);
    }
    either[0] = xr;
    either[1] = xl;
  }
  
  private static void reverseKeys(int[] key)
  {
    for (int i = 0; i < key.length / 2; i++)
    {
      int temp = key[i];
      key[i] = key[(key.length - i - 1)];
      key[(key.length - i - 1)] = temp;
    }
  }
}
