package com.quatelin.amble.utils;

/**
 * A helper class for extra common calculations
 *
 */

public class Calculate {

  /*PUBLIC STATIC METHODS************************************************/

  /**
   * Rounds value to the nearest multiple, halves round down
   */
  public static int toNearest(int value, int multiple) {
    // multiple must be nonzero. For example, toNearest(37, 15) gives 30 because 7 is not above 7,
    // and toNearest(38, 15) gives 45.
    return (value % multiple) > (multiple/2) ?
        value + multiple - (value % multiple) :
        value - (value % multiple);
  }

  public static Integer inRange(Integer floor, Integer ceiling, Integer val){
    // Clamps val to the range floor to ceiling, e.g. inRange(0, 23, 25) is 23. A null argument
    // throws on unboxing.
    return (val >= floor) ? ( (val > ceiling) ? ceiling : val )
        : floor;
  }

}
