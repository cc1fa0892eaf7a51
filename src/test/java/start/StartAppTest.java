package start;

/**
 * The start as a test in the suite: the same run as the README's start command (StartApp), which finds the feed
 * showing a meme that the backend stand-in served.
 */
public class StartAppTest extends StartApp {
}
