/*
 * Each run adds 17 to the home fragment's shared count and shows the new value in its number view.
 * It then reposts the fragment's current counter task on the fragment's handler 2000 ms later, so
 * the loop continues until the fragment removes it.
 */
package com.ralmevex.hongbaomiaoqiang.a;

class CounterTask implements Runnable {


    final HomeFragment homeFragment;

    CounterTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        homeFragment.count+=17;
        homeFragment.numberRunView.setText(String.valueOf(homeFragment.count));
        homeFragment.handler.postDelayed(homeFragment.counterTask,2000);
    }

}
