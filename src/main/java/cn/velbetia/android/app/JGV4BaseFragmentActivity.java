package cn.velbetia.android.app;

/**
 * 带Fragment的Activity基类（使用系统Fragment）
 */
public class JGV4BaseFragmentActivity extends JGBaseActivity {
}
