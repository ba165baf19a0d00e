/*
 * Empty skill base whose affect and stop hooks do nothing.
 */
package com.cyrazo.RunnerGame;

public class Skill
{
  public void affect (Player player)
  {
  }

  public void stop ()
  {
  }
}
