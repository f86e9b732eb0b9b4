#!/bin/sh
# Types sessions into the stand-in hosts; compares their output, colours stripped.
export LC_ALL=C.UTF-8
fail=0
all='Alice ping
Alice ping Bob
Alice ping Nobody
Bob ping
Bob ping Alice
Op ping
Op ping Alice
console ping'
check() {
	"$@" || fail=$((fail + 1))
}
session() { # host, command typing lines; expected output on stdin
	rm -f target/out
	eval "$2" | java -cp "stubs/target/classes:stubs/target/dependency/*" $1 target Alice:42:pinger.self,pinger.other Bob:9 Op:7:op 2> /dev/null | sed -u 's/§.//g' > target/out
	check diff - target/out
}
rm -rf target/Pinger GlobalHub
both='[Alice] [Ping] Your ping: 42ms
[Alice] [Ping] Bob: 9ms
[Alice] [Ping] Not online.
[Bob] [Ping] No permission.
[Bob] [Ping] No permission.'
session org.bukkit.Bukkit 'echo "$all"' <<EOF
[console] [Pinger] Is Now Enabled!
$both
[Op] [Ping] Your ping: 7ms
[Op] [Ping] Alice: 42ms
[console] [Ping] Players only.
[console] [Pinger] Is Now Disabled!
EOF
session net.md_5.bungee.BungeeCord 'echo "$all" | grep -v Op' <<EOF
$both
[console] [Ping] Players only.
EOF
echo "PingSelf: Edited %ping%" | tee target/Pinger/config.yml > GlobalHub/config.yml
session org.bukkit.Bukkit 'echo Alice ping' <<EOF
[console] [Pinger] Is Now Enabled!
[Alice] [Ping] Edited 42
[console] [Pinger] Is Now Disabled!
EOF
check grep -q NotOnline target/Pinger/config.yml
session net.md_5.bungee.BungeeCord 'echo Alice ping; until grep -qs Alice target/out || [ $((n += 1)) = 30 ]; do sleep 1; done; rm GlobalHub/config.yml; echo Alice ping' <<EOF
[Alice] Edited 42
[Alice] An internal error occurred whilst executing this command, please check the console log for details.
EOF
echo "$fail failed"
[ $fail = 0 ]
