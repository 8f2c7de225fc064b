package jalrenor.controller;

/**
 * 目標画面のController
 *
 */
public class AimController {
}
