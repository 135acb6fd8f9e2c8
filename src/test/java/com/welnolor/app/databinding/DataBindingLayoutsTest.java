package com.welnolor.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.welnolor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Layouts inflated through DataBindingUtil come back as their BindingImpl with their views. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {
  private final LayoutInflater inflater =
      LayoutInflater.from(RuntimeEnvironment.getApplication());

  /** StoryAdapter inflates its one-album row by number (2131492966); the pin makes it item_gushi_one. */
  @Test
  public void holderLayoutByNumberBindsItsViews() {
    ItemGushiOneBinding binding = DataBindingUtil.inflate(inflater, 2131492966, null, false);

    assertTrue(binding instanceof ItemGushiOneBindingImpl);
    assertSame(binding.getRoot(), binding.card);
    assertEquals(R.id.banner_image, binding.bannerImage.getId());
    assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
  }

  /** The category row is an include; its views carry the ids StoryFragment's switch names. */
  @Test
  public void includedLayoutGetsItsOwnBinding() {
    HeaderItemGushiBinding binding = DataBindingUtil.inflate(inflater, R.layout.header_item_gushi, null, false);

    assertTrue(binding.categoryMenu instanceof GushiMiddleLayoutBindingImpl);
    assertSame(binding.getRoot(), binding.categoryMenu.getRoot().getParent());
    assertEquals(R.id.side_sleep, binding.categoryMenu.sideSleep.getId());
    assertTrue(binding.banner.getParent() instanceof LinearLayout);
  }
}
