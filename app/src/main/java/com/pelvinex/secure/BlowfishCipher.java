/*
 * Blowfish encryption and decryption of one 64-bit block held as four 16-bit chars, run through 16
 * rounds whose round function reads the shared S-box tables. The block in op is overwritten with
 * the result.
 */
package com.pelvinex.secure;

public final class BlowfishCipher
{
  public static int[] crypt(char[] op, int[] key, boolean flipD)
  {
    int xl = (op[0] << 16) + op[1];
    int xr = (op[2] << 16) + op[3];
    // When flipD is false, the subkeys are reversed in place so the same loop decrypts, and they
    // are reversed back below so the caller's array ends unchanged.
    if (!flipD) {
      reverseKeys(key);
    }
    for (int i = 0; i < 16; i++)
    {
      int hold = xl ^ key[i];
      xl = xr ^ sboxRound(hold);
      xr = hold;
    }
    xl ^= key[16];
    xr ^= key[17];
    
    int[] res = { xr, xl };
    op[0] = ((char)(res[0] >>> 16));
    op[1] = ((char)res[0]);
    op[2] = ((char)(res[1] >>> 16));
    op[3] = ((char)res[1]);
    if (!flipD) {
      reverseKeys(key);
    }
    return res;
  }
  
  public static void reverseKeys(int[] key)
  {
    for (int i = 0; i < key.length / 2; i++)
    {
      int temp = key[i];
      key[i] = key[(key.length - i - 1)];
      key[(key.length - i - 1)] = temp;
    }
  }
  
  public static int sboxRound(int hold)
  {
    BlowfishTables bfTable = BlowfishTables.instance;
    
    // The high byte comes first, and the unsigned shift keeps b0 in 0..255 without a mask.
    int b0 = hold >>> 24;
    int b1 = hold >>> 16 & 0xFF;
    int b2 = hold >>> 8 & 0xFF;
    int b3 = hold & 0xFF;
    
    int bf = bfTable.sBox[0][b0] + bfTable.sBox[1][b1];
    
    bf ^= bfTable.sBox[2][b2];
    
    return bf + bfTable.sBox[3][b3];
  }
}
